// Stand-in for the Google Mobile Ads SDK's interstitial ad (obfuscated name): never fills.
package e.e.b.a.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import e.e.b.a.a.l;

public class a_2 {
    private l contentCallback;

    /** Loads an interstitial: no ad ever comes, so the callback hears of the failure. */
    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        // The SDK fetches an ad over the network here, while this stub ignores every argument but
        // loadCallback.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new LoadAdError(3, "No fill.")));
    }

    public void b(l contentCallback) {
        this.contentCallback = contentCallback;
    }

    /** Shows the ad: there is none to show, so the callback set by then hears it failed. */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                contentCallback.b(new e.e.b.a.a.a_2(0, "The ad can not be shown."));
            }
        });
    }
}
