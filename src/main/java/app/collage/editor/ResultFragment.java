/*
 * Presents a saved collage for sharing and runs interstitial ads before returning to the main
 * screen. N reads the image path from the bundle newArguments builds and starts loading all three
 * interstitials. O inflates the layout, loads banner and native ads and wires the buttons, and Z
 * loads the image into previewView. The ad fields are shared state: each load method replaces its
 * field, the home-button chain reads them through showFacebookAd and showAppnextAd, and most paths
 * reload the ad they used. The chain ends by handing the main-screen intent to l0.
 */
package app.collage.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.pix.beautycamera.photoeditor.R;

import ads.AdManager;
import app.collage.util.ScreenHelper;

/**
 * Shows the saved image with share buttons. The home button first walks an ad chain: the AdMob
 * interstitial, then the facebook interstitial, then appnext. The main-screen intent goes to l0 when the chain
 * ends or throws.
 */
public class ResultFragment extends BaseFragment {


    public ImageView backButton, homeButton;
    public TextView titleView;
    public ScreenHelper shareUtils;
    public LinearLayout adContainer;
    public e.e.b.a.a.a0.a_2 admobInterstitial;
    /**
     * Replaced on every loadFacebookAd call, each time with a placement id that AdManager picks at
     * random.
     */
    public InterstitialAd facebookAd;
    public Interstitial appnextAd;
    public LinearLayout adContainer2;
    public ImageView previewView;
    /**
     * Read once in N; every share button and the preview in Z use this path.
     */
    public String imagePath;

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        // The key is the one newArguments writes, and f is read with no null check, so the
        // fragment must be created with such a bundle.
        imagePath = f.getString("frameLayout");
        shareUtils = ScreenHelper.getInstance();
        // All three loads start here, each storing its ad in the field that the home-button chain
        // later checks.
        loadAdmobAd();
        loadFacebookAd();
        loadAppnextAd();
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_done, container, false);
        c.a_2.a(this, view);


        titleView = view.findViewById(R.id.activity_title);
        // The title text is fixed in code rather than taken from a string resource.
        titleView.setText("Share Image");

        // The done_effect view serves as the home button; its icon and click handler are set
        // below.
        homeButton = view.findViewById(R.id.done_effect);

        adContainer = view.findViewById(R.id.adContainer);
        AdManager.loadAdMobBanner(this.j(), adContainer);

        adContainer2 = view.findViewById(R.id.adContainer2);
        AdManager.loadFbNative(this.j(), adContainer2);

        AdManager.loadAdMobBanner(this.j(), adContainer);

        homeButton.setImageResource(R.drawable.home_select);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One intent is built per tap and passed through every stage, so whichever stage
                // ends the chain hands l0 this same intent.
                final Intent i = new Intent(j(),
                        Pix_MainActivity.class);

                // The AdMob interstitial is used if one has loaded. Otherwise a new load starts and the
                // chain moves to the facebook ad. Any exception skips the ads and hands the intent
                // straight to l0.
                try {
                    if (null != admobInterstitial) {
                        admobInterstitial.d(j());
                        // AdFlowCallback continues the chain based on the AdMob ad's outcome.
                        admobInterstitial.b(new AdFlowCallback(ResultFragment.this, i));
                    } else {
                        // With no AdMob ad ready, a fresh load starts and the tap goes straight on
                        // to the facebook stage without waiting for it.
                        loadAdmobAd();
                        showFacebookAd(i);
                    }
                } catch (Exception ex) {
                    // The intent is handed on before the trace is printed, so a failure still
                    // leaves the screen.
                    l0(i);
                    ex.printStackTrace();
                }
            }
        });


        backButton = view.findViewById(R.id.btn_home_back);
        backButton.setImageResource(R.drawable.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                j().onBackPressed();
            }
        });
        previewView = view.findViewById(R.id.imageView);

        // Each share button below follows one pattern. It checks that the target package is
        // installed, then shares imagePath to it. Otherwise it shows that app's message on
        // previewView.
        view.findViewById(R.id.shareInsta).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ScreenHelper utils = shareUtils;
                Context context = j();
                String imageUri = imagePath;
                ImageView previewView = ResultFragment.this.previewView;
                String packageTarget = "com.instagram.android";
                if (utils.isAppInstalled(context, packageTarget)) {
                    utils.shareImage(context, imageUri, packageTarget);
                } else {
                    utils.showMessage(previewView, context.getString(R.string.instagram_not_installed));
                }
            }
        });

        view.findViewById(R.id.sharewhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ScreenHelper utils = shareUtils;
                Context context = j();
                String imageUri = imagePath;
                ImageView previewView = ResultFragment.this.previewView;
                String packageTarget = "com.whatsapp";
                if (utils.isAppInstalled(context, packageTarget)) {
                    utils.shareImage(context, imageUri, packageTarget);
                } else {
                    utils.showMessage(previewView, context.getString(R.string.whatsapp_not_installed));
                }
            }
        });

        view.findViewById(R.id.shareFacebook).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ScreenHelper utils = shareUtils;
                Context context = j();
                String imageUri = imagePath;
                ImageView previewView = ResultFragment.this.previewView;
                String packageTarget = "com.facebook.katana";
                if (utils.isAppInstalled(context, packageTarget)) {
                    utils.shareImage(context, imageUri, packageTarget);
                } else {
                    utils.showMessage(previewView, context.getString(R.string.facebook_not_installed));
                }
            }
        });

        view.findViewById(R.id.shareTwitter).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ScreenHelper utils = shareUtils;
                Context context = j();
                String imageUri = imagePath;
                ImageView previewView = ResultFragment.this.previewView;
                String packageTarget = "com.twitter.android";
                if (utils.isAppInstalled(context, packageTarget)) {
                    utils.shareImage(context, imageUri, packageTarget);
                } else {
                    utils.showMessage(previewView, context.getString(R.string.twitter_not_installed));
                }
            }
        });

        view.findViewById(R.id.shareMail).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ScreenHelper utils = shareUtils;
                Context context = j();
                String imageUri = imagePath;
                ImageView previewView = ResultFragment.this.previewView;
                String packageTarget = "com.google.android.gm";
                if (utils.isAppInstalled(context, packageTarget)) {
                    utils.shareImage(context, imageUri, packageTarget);
                } else {
                    utils.showMessage(previewView, context.getString(R.string.gmail_not_installed));
                }
            }
        });

        view.findViewById(R.id.sharemessanger).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ScreenHelper utils = shareUtils;
                Context context = j();
                String imageUri = imagePath;
                ImageView previewView = ResultFragment.this.previewView;
                String packageTarget = "com.facebook.orca";
                if (utils.isAppInstalled(context, packageTarget)) {
                    utils.shareImage(context, imageUri, packageTarget);
                } else {
                    utils.showMessage(previewView, context.getString(R.string.messanger_not_installed));
                }
            }
        });

        view.findViewById(R.id.shareallo).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ScreenHelper utils = shareUtils;
                Context context = j();
                String url = imagePath;
                ImageView previewView = ResultFragment.this.previewView;
                String packageTarget = "com.google.android.apps.fireball";
                if (utils.isAppInstalled(context, packageTarget)) {
                    utils.shareImage(context, url, packageTarget);
                } else {
                    utils.showMessage(previewView, context.getString(R.string.allo_not_installed));
                }
            }
        });

        // The generic share button passes null as the target package and skips the installed-app
        // check used by the buttons above.
        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                shareUtils.shareImage(j(), imagePath, null);
            }
        });

        view.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button leaves at once with no ad chain, unlike the home button.
                Intent mainIntent = new Intent(j(), Pix_MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing main activity in the task come forward
                // with the activities above it closed, instead of stacking a new one.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                j().startActivity(mainIntent);

            }
        });
        return view;
    }


    /**
     * Overrides the base P with the same single assignment and no release work.
     */
    @Override
    public void P() {
        D = true;
    }


    /**
     * Builds the bundle that N reads; the image path is stored under the key "frameLayout".
     */
    public static Bundle newArguments(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString("frameLayout", imagePath);
        return bundle;
    }

    /**
     * admobInterstitial is cleared at once. It becomes non-null only when the callback's b delivers an
     * ad, so until then the home button falls through to the facebook ad.
     */
    public final void loadAdmobAd() {
        admobInterstitial = null;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);
        e.e.b.a.a.a0.a_2.a(q(), AdManager.admobInterstitialId, adRequest, new e.e.b.a.a.a0.b_2() {
            @Override
            public void a(e.e.b.a.a.m adError) {
                admobInterstitial = null;
            }

            @Override
            public void b(Object o) {
                // The delivered object is cast to the interstitial type the home button checks
                // for.
                admobInterstitial = (e.e.b.a.a.a0.a_2) o;
            }
        });
    }

    @Override
    public void Z(View view, Bundle savedInstanceState) {
        // Uses imagePath read in N and previewView found in O to show the saved image.
        e.c.a.b_2.e(this.j())
                .k(imagePath)
                .h(R.color.white_alpha)
                .w(previewView);
    }

    public final void loadAppnextAd() {

        // A new Interstitial replaces the old one on each call, including the reload after an ad
        // closes.
        appnextAd = new Interstitial(j(), AdManager.appnextInterstitialId);
        // A placement id of "NA" skips loading, so isAdLoaded stays false and showAppnextAd goes
        // straight to l0.
        if (!appnextAd.getPlacementID().equals("NA")) {
            appnextAd.loadAd();
            // The loaded callback does nothing; readiness is checked later through isAdLoaded.
            appnextAd.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                }
            });
        }

    }

    public final void loadFacebookAd() {
        facebookAd = new InterstitialAd(j(), AdManager.getRandomFbInterstitialId());
        // As with appnext, "NA" skips loading, so showFacebookAd finds no ad and moves on to
        // appnext.
        if (!facebookAd.getPlacementId().equals("NA"))
            facebookAd.loadAd();
    }

    /**
     * Last stage of the chain: closing the ad, an ad error, no loaded ad and any exception each
     * hand the intent to l0; only closing also reloads appnext.
     */
    public final void showAppnextAd(final Intent i) {
        try {
            if (appnextAd.isAdLoaded()) {
                appnextAd.showAd();
                // The close and error callbacks are attached after showAd is called.
                appnextAd.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        loadAppnextAd();
                        l0(i);
                    }
                });
                appnextAd.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        l0(i);
                    }
                });
            } else l0(i);
        } catch (Exception ex) {
            l0(i);
            ex.printStackTrace();
        }

    }

    public final void showFacebookAd(final Intent i) {
        try {
            // A loaded ad is shown; an ad that is not loaded triggers a fresh load and passes the
            // tap to appnext.
            if (facebookAd.isAdLoaded()) {
                facebookAd.show();
                // The listener is attached to a load config built after show; its dismiss and
                // error handlers each start a new facebook load.
                facebookAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadFacebookAd();
                        // Dismissing the ad ends the chain, while an error below falls through to
                        // appnext.
                        l0(i);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadFacebookAd();
                        showAppnextAd(i);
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
                });

            } else {
                loadFacebookAd();
                showAppnextAd(i);
            }
        } catch (Exception ex) {
            // Any exception in this stage skips appnext and hands the intent straight to l0.
            l0(i);
            ex.printStackTrace();
        }

    }


}
