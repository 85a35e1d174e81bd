// Stand-in for the Audience Network SDK's AdOptionsView: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Draws nothing, while the SDK's view shows the AdChoices icon.
        super(context);
    }
}
