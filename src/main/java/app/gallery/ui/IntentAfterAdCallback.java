/*
 * Keeps an activity and an intent for the callbacks a, b and c of l. a and b both call
 * GalleryActivity.reloadAdmobAd first. a then starts the intent directly, while b, given an error,
 * passes it to showFacebookThenStart. c does nothing.
 */
package app.gallery.ui;

import android.content.Intent;

import co.galremex.beautycamera.gallery.ui.GalleryActivity;

import e.e.b.a.a.l;

public class IntentAfterAdCallback extends l {
    public final GalleryActivity activity;
    public final Intent intent;

    public IntentAfterAdCallback(GalleryActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a() {
        GalleryActivity.reloadAdmobAd(this.activity);
        this.activity.startActivity(this.intent);
    }

    @Override
    public void b(e.e.b.a.a.a_2 adError) {
        GalleryActivity.reloadAdmobAd(this.activity);
        GalleryActivity.showFacebookThenStart(this.activity, this.intent);
    }

    @Override
    public void c() {

    }
}
