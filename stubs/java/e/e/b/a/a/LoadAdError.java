// Stand-in for the Google Mobile Ads SDK's LoadAdError: the real-named form of m.
package e.e.b.a.a;

public class LoadAdError extends m {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
