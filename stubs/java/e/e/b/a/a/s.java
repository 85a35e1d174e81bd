// Stand-in for the Google Mobile Ads SDK's video options (obfuscated name).
package e.e.b.a.a;

public class s {
    /**
     * The builder is dropped here, while the SDK's VideoOptions keeps its start-muted setting.
     */
    public s(a_2 builder) {
    }

    public static class a_2 {
        /** Start muted. */
        public boolean a;
    }
}
