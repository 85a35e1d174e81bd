// Stand-in for the Google Mobile Ads SDK's internal initialization-complete task (obfuscated name).
package e.e.b.a.f.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class n1 implements Runnable {
    private final q1 manager;
    private final OnInitializationCompleteListener listener;

    public n1(q1 manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.c());
    }
}
