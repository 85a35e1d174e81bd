// Stand-in for the Audience Network SDK's native ad base: never fills, so it has no content.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private final LoadAdConfig config = new LoadAdConfig(this);

    public NativeAdBase(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return config;
    }

    public void loadAd() {
        // Never fetches: the listener always gets a no-fill error.
        config.noFill();
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }
}
