/*
 * Implements every InterstitialAdListener callback with an empty body, so ad load, display,
 * dismiss, click, impression and error events do nothing.
 */
package app.ads;

import co.galremex.beautycamera.photoeditor.Game.GamePlay;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class EmptyInterstitialListener implements InterstitialAdListener {
    /**
     * The GamePlay argument is neither stored nor used.
     */
    public EmptyInterstitialListener(GamePlay game) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
