// Stand-in for the request library's request: method, url, body, retry policy and delivery.
package e.a.b;

public abstract class o<T> implements Comparable<o<T>> {
    /** Retry policy. */
    public f_2 l = new f_2(2500, 1, 1.0F);
    /** The queue this request was added to. */
    public p i;
    /** Sequence number in the queue. */
    public int h;
    /** Whether the answer may come from (and go to) the cache. */
    public boolean j = true;

    public final int method;
    public final String url;
    public final q.a_2 errorListener;

    public o(int method, String url, q.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Marks a step of the request's life; nothing is recorded. */
    public void a(String marker) {
    }

    /** Content type of the body. */
    public String g() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Body bytes, or null for none. */
    public byte[] body() {
        return null;
    }

    /** Turns the answer bytes into the result; throws when they cannot be read. */
    public abstract T parse(byte[] data, String charset) throws Exception;

    public abstract void deliver(T response);

    public void deliverError(Exception error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }

    /** Removes the request from its queue's set of current requests. */
    public void finish() {
        if (i != null) {
            synchronized (i.b) {
                i.b.remove(this);
            }
        }
    }

    @Override
    public int compareTo(o<T> other) {
        return Integer.compare(h, other.h);
    }
}
