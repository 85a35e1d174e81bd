// Stand-in for the Google Mobile Ads SDK's full-screen content callback (obfuscated name).
package e.e.b.a.a;

/** a: the ad was dismissed; b: it failed to show; c: it was shown. */
public abstract class l {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
