/*
 * Listens to one native ad and draws it into a layout once its media is ready. A load of that ad
 * starts the media download, and the finished download inflates the ad into the layout. A load
 * error passes the same activity and layout to AdManager.loadAppnextNative instead.
 */
package ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class NativeAdBinder implements NativeAdListener {

    public final NativeAd nativeAd;
    public final LinearLayout layout;
    public final Activity activity;

    public NativeAdBinder(LinearLayout layout, NativeAd nativeAd, Activity activity) {
        this.layout = layout;
        this.nativeAd = nativeAd;
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.loadAppnextNative(activity, layout);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeAd != ad) return;
        nativeAd.downloadMedia();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }


    @Override
    public void onMediaDownloaded(Ad ad) {
        // The layout is emptied before the identity check, so a media callback for a different ad
        // also clears it.
        layout.removeAllViews();
        if (this.nativeAd != ad) return;
        AdManager.inflateFbNativeAd(this.nativeAd, this.activity, this.layout);
    }
}
