// Stand-in for the request library's cache type, taken by the queue and its dispatchers.
package e.a.b;

public interface Cache {
    /** Prepares the cache; called on the cache thread. */
    void initialize();

    /** The stored answer for the key, or null on a miss. */
    byte[] get(String key);
}
