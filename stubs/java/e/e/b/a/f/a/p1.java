// Stand-in for the Google Mobile Ads SDK's internal initialization callback (obfuscated name).
package e.e.b.a.f.a;

public class p1 {
    public p1(q1 manager) {
    }
}
