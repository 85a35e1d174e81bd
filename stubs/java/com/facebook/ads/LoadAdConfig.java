// Stand-in for the Audience Network SDK's load-config builder: keeps the listener and tells it of the no-fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig {
    private final Ad ad;
    private AdListener listener;

    LoadAdConfig(Ad ad) {
        this.ad = ad;
    }

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /** No ad ever comes: the listener set by delivery time hears of it on the main thread. */
    void noFill() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // 1001 matches the SDK's AdError.NO_FILL_ERROR_CODE.
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }
}
