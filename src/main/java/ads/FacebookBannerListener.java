/*
 * Facebook banner listener that shows the container when the banner loads. When the banner fails,
 * it replaces the container's content with an Appnext banner for AdManager.appnextBannerId, the
 * last step of the banner chain.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookBannerListener implements AdListener {
    /**
     * Context used to create the Appnext fallback banner view.
     */
    public final Activity activity;
    public final LinearLayout container;

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    public FacebookBannerListener(LinearLayout linearLayout, Activity activity) {
        this.container = linearLayout;
        this.activity = activity;
    }

    // Falls back to an Appnext banner when the Facebook banner fails
    @Override
    public final void onError(Ad ad, AdError adError) {
        // The container is shown even on failure so the fallback banner can appear, and it is
        // cleared so the failed Facebook view is removed.
        this.container.setVisibility(View.VISIBLE);
        this.container.removeAllViews();
        Activity activity = this.activity;
        LinearLayout linearLayout = this.container;
        try {
            BaseBannerView bannerView = new BannerView(activity);
            bannerView.setPlacementId(AdManager.appnextBannerId);
            bannerView.setBannerSize(BannerSize.BANNER);
            linearLayout.addView(bannerView);
            // The banner view is added before loading, and AppnextBannerListener empties the
            // container if this banner fails as well.
            bannerView.loadAd(new BannerAdRequest());
            bannerView.setBannerListener(new AppnextBannerListener(linearLayout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
