// Stand-in for the Google Mobile Ads SDK's ad listener (obfuscated name).
package e.e.b.a.a;

/** f: an ad loaded; c: the load failed. */
public abstract class c_2 {
    public void f() {
    }

    public void c(m loadError) {
    }
}
