// Stand-in for the request library's response holder: the listener types of a request.
package e.a.b;

public final class q {

    /** Receives a request's failure on the main thread. */
    public interface a_2 {
        void a(Exception error);
    }

    /** Receives a request's parsed answer on the main thread. */
    public interface b_2<T> {
        void a(T response);
    }
}
