// Stand-in for the Audience Network SDK's NativeAd: never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void downloadMedia() {
    }

    public String getAdBodyText() {
        return null;
    }

    /**
     * Registers nothing, so clicks and impressions go untracked, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}
