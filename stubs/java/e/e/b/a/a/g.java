// Stand-in for the Google Mobile Ads SDK's ad size (obfuscated name).
package e.e.b.a.a;

public class g {
    /** The standard 320 x 50 banner. */
    public static final g i = new g(320, 50);
    /** The size given when no size can be worked out. */
    public static final g q = new g(0, 0);

    public final int width;
    public final int height;
    /** Set on adaptive sizes. */
    public boolean d;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
