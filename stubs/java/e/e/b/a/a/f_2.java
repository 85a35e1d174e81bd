// Stand-in for the Google Mobile Ads SDK's ad request (obfuscated name): carries nothing, no ad is ever requested.
package e.e.b.a.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    /** The request builder. */
    public static class a_2 {
    }
}
