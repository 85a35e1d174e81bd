package app.collage.editor;

import android.content.Intent;

/**
 * Continues after the AdMob interstitial. On a() it reloads the ad and hands the intent to l0. On b() it
 * falls back to the facebook ad.
 */
public class AdFlowCallback extends e.e.b.a.a.l {

    public final ResultFragment fragment;
    public final Intent intent;

    public AdFlowCallback(ResultFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void a() {
        fragment.loadAdmobAd();
        fragment.l0(intent);
    }

    @Override
    public void c() {

    }

    @Override
    public void b(e.e.b.a.a.a_2 error) {
        fragment.loadAdmobAd();
        fragment.showFacebookAd(intent);
    }
}
