// Stand-in for the request library's request queue: its queues, cache, network and dispatchers.
package e.a.b;

import e.a.b.x.b_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class p {
    public final AtomicInteger a = new AtomicInteger();
    /** Current requests; also their lock. */
    public final Set<o> b = new HashSet<>();
    public final PriorityBlockingQueue<o> c = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<o> d = new PriorityBlockingQueue<>();
    public final Cache e;
    public final b_2 f;
    public final Delivery g = new Delivery();
    /** Network dispatchers; the caller starts them. */
    public final j[] h = new j[4];
    /** Cache dispatcher; the caller starts it. */
    public d_2 i;

    public p(Cache cache, b_2 network) {
        this.e = cache;
        this.f = network;
    }

    /** Event hook (0 = queued); nothing listens. */
    public void a(o request, int event) {
    }
}
