// Stand-in for the Google Mobile Ads SDK's banner view base (obfuscated name): never fills.
package e.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

public class k extends FrameLayout {
    private g adSize;
    private String adUnitId;
    private c_2 adListener;

    public k(Context context) {
        super(context);
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads the banner: no ad ever comes, so the listener set by then hears of the failure. */
    public void a(AdRequest request) {
        // The SDK fetches an ad here for the set size and unit id, while this stub ignores them
        // and the request.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.c(new m(3, "No fill."));
            }
        });
    }
}
