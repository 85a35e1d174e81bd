// Stand-in for the Google Mobile Ads SDK's interstitial load callback (obfuscated name).
package e.e.b.a.a.a0;

import e.e.b.a.a.m;

/** b: the ad loaded; a: the load failed. */
public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(m loadError) {
    }
}
