// Stand-in for the request library's network: sends a request through the stack under its retry policy.
package e.a.b.x;

import e.a.b.o;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class b_2 {
    public final f_2 stack;

    public b_2(f_2 stack) {
        this.stack = stack;
    }

    /** The 2xx answer; other statuses and IO failures throw. A timeout is retried as the policy allows. */
    public f_2.Reply a(o request) throws IOException {
        int timeout = request.l.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                f_2.Reply reply = stack.a(request, timeout);
                if (reply.status < 200 || reply.status > 299) {
                    // Non-2xx answers throw a plain IOException here, while the request library
                    // reports them through its own error types.
                    throw new IOException("HTTP " + reply.status + " from " + request.url);
                }
                return reply;
            } catch (SocketTimeoutException ex) {
                if (attempt >= request.l.maxRetries) {
                    throw ex;
                }
                timeout += (int) (timeout * request.l.backoff);
            }
        }
    }
}
