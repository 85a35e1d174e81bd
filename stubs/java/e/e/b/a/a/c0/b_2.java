// Stand-in for the Google Mobile Ads SDK's native ad (obfuscated name) and its load listener.
package e.e.b.a.a.c0;

public class b_2 {
    public interface c_2 {
    }
}
