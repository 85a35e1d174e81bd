// Stand-in for the Google Mobile Ads SDK's full-screen ad error (obfuscated name).
package e.e.b.a.a;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // The SDK's AdError prints a JSON object instead.
        return code + ": " + message;
    }
}
