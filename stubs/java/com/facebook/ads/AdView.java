// Stand-in for the Audience Network SDK's banner AdView: never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final LoadAdConfig config = new LoadAdConfig(this);

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig buildLoadAdConfig() {
        return config;
    }

    public void loadAd() {
        // Never fetches: the listener always gets a no-fill error.
        config.noFill();
    }
}
