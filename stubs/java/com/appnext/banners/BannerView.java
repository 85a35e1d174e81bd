// Stand-in for the Appnext SDK's BannerView: never fills.
package com.appnext.banners;

import android.content.Context;

public class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }
}
