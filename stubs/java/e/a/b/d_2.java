// Stand-in for the request library's cache dispatcher: answers hits from the cache, sends misses on.
package e.a.b;

import java.util.concurrent.BlockingQueue;

public class d_2 extends Thread {
    /** Set to make the thread quit when interrupted. */
    public volatile boolean f;
    public final BlockingQueue<o> cacheQueue;
    public final BlockingQueue<o> networkQueue;
    public final Cache cache;
    public final Delivery delivery;

    public d_2(BlockingQueue<o> cacheQueue, BlockingQueue<o> networkQueue, Cache cache, Delivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
        setDaemon(true);
    }

    @Override
    public void run() {
        cache.initialize();
        while (true) {
            o request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException ex) {
                if (f) {
                    return;
                }
                continue;
            }
            // Every hit is answered as it is. Unlike Volley, there is no expiry or refresh check,
            // and the request's cache flag is ignored.
            byte[] data = cache.get(request.url);
            if (data == null) {
                networkQueue.add(request);
                continue;
            }
            try {
                delivery.postResponse(request, request.parse(data, "UTF-8"));
            } catch (Exception ex) {
                delivery.postError(request, ex);
            }
            request.finish();
        }
    }
}
