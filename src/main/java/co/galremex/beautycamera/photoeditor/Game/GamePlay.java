/*
 * Shows a two-column grid of four fixed promo tiles above a bottom banner, and loads two
 * interstitial ads so that leaving the screen can show one of them first. onCreate loads the
 * banner, starts the a_2 interstitial load with a GameAdCallback, loads a Facebook interstitial,
 * then binds quizItems through AdsAdapter. onBackPressed, which closeScript also reaches, tries
 * admobInterstitial first, then the Facebook ad if it is loaded. It calls f.a() when neither is
 * available, or later from the shown ad's listener callbacks.
 */
package co.galremex.beautycamera.photoeditor.Game;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.pix.beautycamera.photoeditor.R;

import app.ads.AdItem;
import app.ads.AdsAdapter;
import app.ads.EmptyInterstitialListener;
import app.ads.GameAdCallback;
import ads.AdManager;

import e.e.b.a.a.l;
import e.e.b.a.a.a0.a_2;

import java.util.ArrayList;

public class GamePlay extends AppCompatActivity {

    public RecyclerView recyclerView;

    public InterstitialAd interstitialAd;

    public ArrayList<AdItem> quizItems = new ArrayList<>();

    public AdsAdapter adapter;
    public  a_2 admobInterstitial;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game);


        LinearLayout linearLayout = findViewById(R.id.adView);

        // The banner container is at least one eleventh of the screen height, for example 200 px
        // on a 2200 px tall display.
        linearLayout.setMinimumHeight(getResources().getDisplayMetrics().heightPixels/11);
        linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


        AdManager.loadAdMobBanner(this, linearLayout);



        final AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // While admobInterstitial is null, back uses the Facebook interstitial or exits directly.
        admobInterstitial = null;
        // The loaded ad is passed to GameAdCallback and is not assigned to admobInterstitial on
        // this line.
        a_2.a(
                this,
                AdManager.admobInterstitialId,
                adRequest,
                new GameAdCallback(this));
        interstitialAd = new InterstitialAd(this, AdManager.getRandomFbInterstitialId());
        // The Facebook ad is loaded only when its placement id is not "NA"; otherwise isAdLoaded
        // stays false and back skips it.
        if(!interstitialAd.getPlacementId().equals("NA")){
            interstitialAd.loadAd();
            // The listener is attached after loadAd has been called, not before it.
            interstitialAd.buildLoadAdConfig().withAdListener(new EmptyInterstitialListener(this));
        }



        recyclerView = findViewById(R.id.rv_moredata);

        // Four tiles are added in this order, and the adapter shows them in the same order.
        quizItems.add(new AdItem("Play Quiz",R.drawable.ic_qureka3, "https://739.win.qureka.com/",
            "Win 1.2 "));

        quizItems.add(new AdItem("Play Quiz",R.drawable.ic_qureka2, "https://739.win.qureka.com/",
            "Win 1.2 "));

        quizItems.add(new AdItem("Coins Quiz",R.drawable.ic_qureka4, "https://739.win.qureka.com/",
            "Win 2 lakhs"));


        quizItems.add(new AdItem("Coins Quiz",R.drawable.ic_qureka5, "https://739.win.qureka.com",
            "Win 3.2k"));



        adapter = new AdsAdapter(this, quizItems);

        // Creating the layout manager for a 2-column grid
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        // Set the layout manager to the RecyclerView
        recyclerView.setLayoutManager(layoutManager);

        // Adding the adapter to the RecyclerView
        recyclerView.setAdapter(adapter);



    }


    @Override
    public void onBackPressed() {

        // The field is copied once, so the null check and the listener registration use the same
        // object.
        a_2 admobInterstitialAd = admobInterstitial;
        if (admobInterstitialAd != null) {
            // The listener is registered before d(this) is called on the ad.
            admobInterstitialAd.b(new l() {
                @Override
                public void a() {
                    // Callback a() leaves the screen through f.a(); callback c() does nothing.
                    GamePlay.this.f.a();
                }

                @Override
                public void b(e.e.b.a.a.a_2 adError) {
                    // If the a_2 ad fails, it is dropped and the Facebook interstitial is shown
                    // instead when it is already loaded; otherwise the screen is left.
                    GamePlay.this.admobInterstitial = null;
                    if (GamePlay.this.interstitialAd.isAdLoaded()) {
                        GamePlay.this.interstitialAd.show();
                    } else {
                        GamePlay.this.f.a();
                    }
                }

                @Override
                public void c() {
                }
            });
            admobInterstitial.d(this);
        } else if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // This listener is attached after show(); both dismissal and error then leave the
            // screen through f.a().
            interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    GamePlay.this.f.a();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    GamePlay.this.f.a();
                }
            });
        } else {
            // With no ad available, the screen is left at once.
            this.f.a();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a View so it can serve as a click handler, and simply runs the same path as the back
     * button.
     */
    public void closeScript(View view) {
        onBackPressed();
    }

    /**
     * The value 0 is assigned in the static block rather than at the declaration, so the field
     * holds 0 but is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;
    static
    {
        DEFAULT_VALUE = 0b0000;
    }
}
