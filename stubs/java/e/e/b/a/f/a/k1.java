// Stand-in for the Google Mobile Ads SDK's internal ad request (obfuscated name).
package e.e.b.a.f.a;

public class k1 {
    public k1(j1 builder) {
    }
}
