// Stand-in for the request library's retry policy: timeout, retry count and backoff.
package e.a.b;

public class f_2 {
    /** Socket timeout in ms; 0 waits without limit, as HttpURLConnection reads it. */
    public int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    public f_2(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
