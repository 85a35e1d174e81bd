/*
 * Continues a navigation after the nav interstitial. Either outcome reloads the nav interstitial;
 * a() then starts the stored intent, while b() passes it to the Facebook-then-Appnext chain.
 */
package app.ui.nav;

import android.content.Intent;

import e.e.b.a.a.l;

public class AfterAdCallback extends l {
    public final BaseActivity activity;
    public final Intent intent;

    public AfterAdCallback(BaseActivity activity, Intent intent) {

        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a() {
        activity.loadNavInterstitial();
        BaseActivity.startWithTransition(activity, intent);
    }

    @Override
    public void b(e.e.b.a.a.a_2 adError) {
        activity.loadNavInterstitial();
        activity.loadInterstitialThenStart(intent);
    }

    @Override
    public void c() {

    }
}
