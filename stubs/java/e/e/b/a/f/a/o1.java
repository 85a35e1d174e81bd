// Stand-in for the Google Mobile Ads SDK's internal initialization callback (obfuscated name).
package e.e.b.a.f.a;

public class o1 {
    public o1(q1 manager) {
    }
}
