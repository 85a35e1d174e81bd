// Stand-in for the request library's delivery: hands results to the listeners on the main thread.
package e.a.b;

import android.os.Handler;
import android.os.Looper;

public class Delivery {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void postResponse(final o request, final Object response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliver(response);
            }
        });
    }

    public void postError(final o request, final Exception error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverError(error);
            }
        });
    }
}
