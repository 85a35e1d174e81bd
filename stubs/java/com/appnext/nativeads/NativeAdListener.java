// Stand-in for the Appnext SDK's NativeAdListener: every callback does nothing by default.
package com.appnext.nativeads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class NativeAdListener {
    public void onError(NativeAd nativeAd, AppnextError error) {
    }

    public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType creativeType) {
    }
}
