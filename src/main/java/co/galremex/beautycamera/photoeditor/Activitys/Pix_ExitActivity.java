/*
 * Shows the exit screen. The no, yes and rate-app views each get a listener that is built with
 * this activity. An AdMob native ad is then loaded into the ad container after the views are
 * wired. Back starts the main activity instead of the default back behavior.
 */
package co.galremex.beautycamera.photoeditor.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pix.beautycamera.photoeditor.R;

import ads.AdManager;
import app.ui.nav.BaseActivity;
import app.ui.nav.ExitFinishClickListener;
import app.ui.nav.ExitToMainClickListener;
import app.ui.nav.RatingClickListener;

public class Pix_ExitActivity extends BaseActivity {

    public TextView noView;
    public TextView yesView;
    public LinearLayout adContainer;

    public RatingBar ratingBar;
    public TextView rateAppView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        setTransparentStatusBar(Pix_ExitActivity.this);

        noView = findViewById(R.id.no);
        yesView = findViewById(R.id.yes);
        noView.setOnClickListener(new ExitToMainClickListener(Pix_ExitActivity.this));
        yesView.setOnClickListener(new ExitFinishClickListener(Pix_ExitActivity.this));

        ratingBar = findViewById(R.id.ratingBar);

        rateAppView = findViewById(R.id.rateapp);
        // The rating bar is only looked up here. Taps on the rate-app text go to the rating
        // listener.
        rateAppView.setOnClickListener(new RatingClickListener(Pix_ExitActivity.this));


        adContainer = findViewById(R.id.adContainer);
        AdManager.loadAdMobNative(Pix_ExitActivity.this, adContainer);
    }

    /**
     * The main activity is started, but this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Pix_ExitActivity.this, Pix_MainActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
