// Stand-in for the request library's network dispatcher: sends queued requests and delivers the answers.
package e.a.b;

import e.a.b.x.b_2;
import e.a.b.x.f_2;

import java.util.concurrent.BlockingQueue;

public class j extends Thread {
    /** Set to make the thread quit when interrupted. */
    public volatile boolean f;
    public final BlockingQueue<o> networkQueue;
    public final b_2 network;
    public final Cache cache;
    public final Delivery delivery;

    public j(BlockingQueue<o> networkQueue, b_2 network, Cache cache, Delivery delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            o request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException ex) {
                if (f) {
                    return;
                }
                continue;
            }
            try {
                // Answers are never written to the cache, whereas Volley stores them for cacheable
                // requests. There is no cancel check either.
                f_2.Reply reply = network.a(request);
                delivery.postResponse(request, request.parse(reply.body, reply.charset()));
            } catch (Exception ex) {
                delivery.postError(request, ex);
            }
            request.finish();
        }
    }
}
