// Stand-in for the Google Mobile Ads SDK's load error (obfuscated name): handed to the failure callbacks.
package e.e.b.a.a;

public class m {
    public final int code;
    public final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // The SDK's LoadAdError prints a JSON object instead.
        return code + ": " + message;
    }
}
