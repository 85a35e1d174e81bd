// Stand-in for the Google Mobile Ads SDK's internal native ad loader: never fills (obfuscated name).
package e.e.b.a.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import e.e.b.a.a.c_2;
import e.e.b.a.a.m;

public class y1 {
    c_2 adListener;

    public y1(z1 delegate) {
    }

    /** Loads the ad: no ad ever comes, so the ad listener hears of the failure. */
    public void X(k1 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.c(new m(3, "No fill."));
            }
        });
    }
}
