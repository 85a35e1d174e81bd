/*
 * Appnext banner listener tied to one container: impression, click and load events only go to the
 * BannerListener base, and on error every view is removed from the container.
 */
package ads;

import android.widget.LinearLayout;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

 public final class AppnextBannerListener extends BannerListener {
     /**
      * Layout emptied when the banner fails; FacebookBannerListener passes in the container
      * holding the banner.
      */
     public final LinearLayout container;

     public AppnextBannerListener(LinearLayout linearLayout) {
         this.container = linearLayout;
     }

     @Override 
     public final void adImpression() {
         super.adImpression();
     }

     @Override 
     public final void onAdClicked() {
         super.onAdClicked();
     }

     @Override 
     public final void onAdLoaded(String str, AppnextAdCreativeType appnextAdCreativeType) {
         super.onAdLoaded(str, appnextAdCreativeType);
     }

     @Override 
     public final void onError(AppnextError appnextError) {
         super.onError(appnextError);
         this.container.removeAllViews();
     }
 }
