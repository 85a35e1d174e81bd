/*
 * Holds ad placement ids in static fields and loads ads into a caller's LinearLayout, falling back
 * across AdMob, Facebook Audience Network and Appnext. loadAdConfig fills the ids from a JSON
 * response cached in shared preferences. It should run before the loaders, because every id starts
 * as "NA" and each loader reads its id at the moment it is called. The banner path runs from an
 * AdMob banner to a Facebook native banner, then a Facebook banner through FacebookBannerListener,
 * then an Appnext banner. The native path runs from a Facebook native ad to an Appnext native ad,
 * then into the banner path, and the AdMob native loader falls back to a Facebook native ad.
 * Exceptions thrown inside a loader are caught and printed there.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.pix.beautycamera.photoeditor.R;

import common.util.TextBuilderUtils;
import e.e.b.a.a.c_2;
import e.e.b.a.a.e_2;
import e.e.b.a.a.g;
import e.e.b.a.a.i;
import e.e.b.a.a.k;
import e.e.b.a.a.m;
import e.e.b.a.a.s;
import e.e.b.a.a.c0.b_2;
import e.e.b.a.c.l;
import e.e.b.a.f.a.an;
import e.e.b.a.f.a.cu2;
import e.e.b.a.f.a.eu2;
import e.e.b.a.f.a.gt2;
import e.e.b.a.f.a.hd;
import e.e.b.a.f.a.i5;
import e.e.b.a.f.a.j1;
import e.e.b.a.f.a.k1;
import e.e.b.a.f.a.l2;
import e.e.b.a.f.a.og;
import e.e.b.a.f.a.q;
import e.e.b.a.f.a.y1;
import e.e.b.a.f.a.z1;
import e.e.b.a.f.a.zs2;
import e.e.b.a.f.a.zt2;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the ids are shared by the whole process and each call to loadAdConfig
 * changes them for every later load.
 */
public class AdManager {
    /**
     * "NA" marks an id with no placement configured; only loadAdMobBanner checks for it before
     * requesting.
     */
    public static String admobBannerId = "NA";
    public static String admobInterstitialId = "NA";
    public static String admobInterstitial2Id = "NA";
    public static String admobNativeId = "NA";
    public static String admobVideoId = "NA";
    public static String fbBannerId = "NA";
    public static String fbInterstitialId = "NA";
    public static String fbNativeBannerId = "NA";
    public static String fbVideoId = "NA";
    public static String fbNativeAdId = "NA";
    public static String appnextBannerId = "NA";
    public static String appnextInterstitialId = "NA";
    public static String appnextNativeId = "NA";
    public static String fbInterstitial2Id = "NA";
    public static String fbInterstitial3Id = "NA";
    /**
     * Filled from the JSON key "admob_interstitial3", not from a key of its own name.
     */
    public static String appOpenAdId = "NA";

    /**
     * Builds a size from the screen: the width in dp comes from the activity's display metrics,
     * and the height is chosen by width tier and then clamped between 50 and a cap based on the
     * screen height.
     */
    public static g getAdSize(Activity activity) {
        // Pixels are divided by density and truncated by the int cast, so 1080 px at density 3.0
        // gives 360.
        int width = (int) (((float) activity.getResources().getDisplayMetrics().widthPixels) / activity.getResources().getDisplayMetrics().density);
        g defaultSize = g.i;
        Handler handler = an.b;
        // Uses the application context when there is one, otherwise the activity itself.
        Context applicationContext = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        int height;
        Resources resources = applicationContext.getResources();
        // -1 marks that the screen height could not be read; a missing resources, metrics or
        // configuration object each leads to it.
        if (resources == null) {
            height = -1;
        } else {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics == null) {
                height = -1;
            } else {
                Configuration configuration = resources.getConfiguration();
                if (configuration == null) {
                    height = -1;
                } else {
                    // Screen height in dp, rounded, so 1920 px at density 3.0 gives 640.
                    height = Math.round((((float) (configuration.orientation == configuration.orientation ? displayMetrics.heightPixels : displayMetrics.widthPixels)) / displayMetrics.density));
                }
            }
        }
        // Without a screen height no cap can be computed, so the static g.q is returned in place
        // of a computed size, with its d flag set just as on the computed one.
        if (height == -1) {
            g invalidSize = g.q;
            invalidSize.d = true;
            return invalidSize;
        }
        // Banner height is capped at 15% of the screen height (at most 90) and is at least 50
        int heightCap = Math.min(90, Math.round(((float) height) * 0.15f));
        // Width tiers: above 655 scales 90 by width/728, 633 to 655 gives 81, 527 to 632 scales 60
        // by width/468, 433 to 526 gives 68, and 432 or less scales 50 by width/320. Example:
        // width 360 gives round(56.25) = 56, width 700 gives round(86.54) = 87.
        int bannerHeight = width > 655 ? Math.round((((float) width) / 728.0f) * 90.0f) : width > 632 ? 81 : width > 526 ? Math.round((((float) width) / 468.0f) * 60.0f) : width > 432 ? 68 : Math.round((((float) width) / 320.0f) * 50.0f);
        // The floor of 50 is applied after the cap and wins over it: with height 640 the cap is
        // min(90, 96) = 90, so width 360 keeps 56, but height 300 gives cap 45, min(56, 45) = 45,
        // then max(45, 50) = 50.
        g adaptiveSize = new g(width, Math.max(Math.min(bannerHeight, heightCap), 50));
        adaptiveSize.d = true;
        return adaptiveSize;
    }

    /**
     * Adds an AdMob banner view to the container and requests an ad for admobBannerId. When the id
     * is "NA" or the load fails, it moves on to loadFbNativeBanner with the same container.
     */
    public static void loadAdMobBanner(final Activity activity, final LinearLayout linearLayout) {
        try {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            // The f override makes the container visible; the c override logs and starts the
            // Facebook native banner chain.
            c_2 bannerListener = new c_2() {
                @Override 
                public final void f() {
                    linearLayout.setVisibility(View.VISIBLE);
                    Log.e("TAG", " load banner" + AdManager.admobBannerId);
                }

                @Override 
                public final void c(m adError) {
                    Log.e("TAG", TextBuilderUtils.newBuilder("Failed to load banner ").append(AdManager.admobBannerId).toString());
                    AdManager.loadFbNativeBanner(activity, linearLayout);
                }
            };
            k adView = new i(activity);
            adView.setAdSize(getAdSize(activity));
            adView.setAdUnitId(admobBannerId);
            // The view is in the container before any request, so a later fallback has to clear
            // it; loadFbNativeBanner removes all views both when its ad loads and when it fails.
            linearLayout.addView(adView);
            // Without a configured AdMob unit the Facebook native banner is shown instead
            if (!adView.getAdUnitId().equals("NA")) {
                adView.a(adRequest);
            } else {
                loadFbNativeBanner(activity, linearLayout);
            }
            adView.setAdListener(bannerListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an AdMob native ad loader for admobNativeId and sends one request. When the ad
     * listener's c override runs, a Facebook native ad is loaded into the container instead.
     */
    public static void loadAdMobNative(final Activity activity, final LinearLayout linearLayout) {
        try {
            String adUnitId = admobNativeId;
            l.l(activity, "context cannot be null");
            cu2 clientFactory = eu2.g.b;
            hd adapterCreator = new hd();
            Objects.requireNonNull(clientFactory);
            q loaderBuilder = new zt2(clientFactory, activity, adUnitId, adapterCreator).d(activity, false);
            b_2.c_2 nativeAdListener = new b_2.c_2() {};
            // Each remote call sits in its own try, so a RemoteException while setting one option
            // is logged and the later configuration steps still run.
            try {
                loaderBuilder.f2(new og(nativeAdListener));
            } catch (RemoteException e) {
                l.U2("Failed to add google native ad listener", e);
            }
            s.a_2 optionsBuilder = new s.a_2();
            optionsBuilder.a = true;
            s videoOptions = new s(optionsBuilder);
            try {
                loaderBuilder.S2(new i5(4, false, -1, false, 1, new l2(videoOptions), false, 0));
            } catch (RemoteException e) {
                l.U2("Failed to specify native ad options", e);
            }
            c_2 adListener = new c_2() {
                @Override
                public void c(m adError) {
                    // Falls back to a Facebook native ad
                    try {
                        // The Facebook placement used here is fbVideoId. A NativeAdBinder built
                        // from the container, the ad and the activity is set as the load listener.
                        NativeAd nativeAd = new NativeAd(activity, AdManager.fbVideoId);
                        nativeAd.buildLoadAdConfig().withAdListener(new NativeAdBinder(linearLayout, nativeAd, activity));
                        nativeAd.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("PP", TextBuilderUtils.newBuilder("ADMOB NATIVE AD LOADED ").append(AdManager.admobNativeId).toString());
                }

                @Override
                public void f() {
                }
            };
            try {
                loaderBuilder.r0(new zs2(adListener));
            } catch (RemoteException e) {
                l.U2("Failed to set AdListener.", e);
            }
            // If building the loader throws RemoteException, a loader is built around a new z1
            // wrapped in y1 instead, so adLoader is always assigned before the request is sent.
            e_2 adLoader;
            try {
                adLoader = new e_2(activity, loaderBuilder.a(), gt2.a);
            } catch (RemoteException e) {
                l.L2("Failed to build AdLoader.", e);
                z1 fallbackLoader = new z1();
                adLoader = new e_2(activity, new y1(fallbackLoader), gt2.a);
            }
            j1 requestBuilder = new j1();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k1 request = new k1(requestBuilder);
            try {
                // A RemoteException while sending the request is logged and the method ends
                // without starting any other ad.
                adLoader.c.X(adLoader.a.a(adLoader.b, request));
            } catch (RemoteException e) {
                l.L2("Failed to load ad.", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the main ids to "NA", then parses the JSON stored under "responseString" in the
     * private "AuthPref" preferences. Only a response whose status is 200 fills ids, and only from
     * the first element of its "result" array. On another status the reset ids stay "NA". When an
     * exception occurs, the catch blocks set most of them back to "NA".
     */
    public static void loadAdConfig(Context context) {
        String message;
        try {
            appnextInterstitialId = "NA";
            appnextNativeId = "NA";
            appnextBannerId = "NA";
            fbVideoId = "NA";
            fbNativeBannerId = "NA";
            fbInterstitialId = "NA";
            fbBannerId = "NA";
            admobVideoId = "NA";
            admobNativeId = "NA";
            admobInterstitialId = "NA";
            admobBannerId = "NA";
            // A stored value that is not a JSON object throws JSONException on the next step,
            // which is handled by the inner catch.
            String responseString = context.getSharedPreferences("AuthPref", Context.MODE_PRIVATE).getString("responseString", "");
            try {
                JSONObject response = new JSONObject(responseString);
                // A missing "status" key or any value other than 200 takes the "NA" branch and
                // only logs.
                if (!response.has("status") || 200 != response.getInt("status")) {
                    appnextInterstitialId = "NA";
                    appnextNativeId = "NA";
                    appnextBannerId = "NA";
                    fbVideoId = "NA";
                    fbNativeBannerId = "NA";
                    fbInterstitialId = "NA";
                    fbBannerId = "NA";
                    admobVideoId = "NA";
                    admobNativeId = "NA";
                    admobInterstitialId = "NA";
                    admobBannerId = "NA";
                    StringBuilder elseLog = new StringBuilder();
                    elseLog.append("INIT APP DATA DONE  else");
                    elseLog.append(admobNativeId);
                    message = elseLog.toString();
                } else {
                    // A missing "result" array or an empty one throws JSONException, so none of
                    // the ids below get filled.
                    JSONObject config = response.getJSONArray("result").getJSONObject(0);
                    // Each key maps to one field and falls back to "NA" when absent; for example,
                    // without "fb_banner" fbBannerId stays "NA".
                    admobBannerId = config.has("admob_banner") ? config.getString("admob_banner") : "NA";
                    admobInterstitialId = config.has("admob_interstitial") ? config.getString("admob_interstitial") : "NA";
                    admobNativeId = config.has("admob_native") ? config.getString("admob_native") : "NA";
                    admobVideoId = config.has("admob_video") ? config.getString("admob_video") : "NA";
                    fbBannerId = config.has("fb_banner") ? config.getString("fb_banner") : "NA";
                    fbInterstitialId = config.has("fb_interstitial") ? config.getString("fb_interstitial") : "NA";
                    fbNativeBannerId = config.has("fb_banner_native") ? config.getString("fb_banner_native") : "NA";
                    fbVideoId = config.has("fb_video") ? config.getString("fb_video") : "NA";
                    appnextBannerId = config.has("al_banner") ? config.getString("al_banner") : "NA";
                    appnextInterstitialId = config.has("al_interstitial") ? config.getString("al_interstitial") : "NA";
                    appnextNativeId = config.has("al_native") ? config.getString("al_native") : "NA";
                    if (config.has("app_id")) {
                        config.getString("app_id");
                    }
                    if (config.has("terms")) {
                        config.getString("terms");
                    }
                    if (config.has("product_id")) {
                        config.getString("product_id");
                    }
                    if (config.has("licence_key")) {
                        config.getString("licence_key");
                    }
                    if (config.has("isPremium")) {
                        config.getString("isPremium");
                    }
                    if (config.has("privacy_policy")) {
                        config.getString("privacy_policy");
                    }
                    if (config.has("admob_banner2")) {
                        config.getString("admob_banner2");
                    }
                    admobInterstitial2Id = config.has("admob_interstitial2") ? config.getString("admob_interstitial2") : "NA";
                    appOpenAdId = config.has("admob_interstitial3") ? config.getString("admob_interstitial3") : "NA";
                    if (config.has("admob_native2")) {
                        config.getString("admob_native2");
                    }
                    fbInterstitial2Id = config.has("fb_interstitial2") ? config.getString("fb_interstitial2") : "NA";
                    if (config.has("fb_banner_native2")) {
                        config.getString("fb_banner_native2");
                    }
                    // fbNativeAdId, used by loadFbNative, comes from the key "fb_video2".
                    fbNativeAdId = config.has("fb_video2") ? config.getString("fb_video2") : "NA";
                    fbInterstitial3Id = config.has("fb_interstitial3") ? config.getString("fb_interstitial3") : "NA";
                    StringBuilder ifLog = new StringBuilder();
                    ifLog.append("INIT APP DATA DONE  if ");
                    ifLog.append(admobNativeId);
                    ifLog.append(" APP NEXT ");
                    ifLog.append(appnextInterstitialId);
                    ifLog.append(" FB inter3");
                    ifLog.append(fbInterstitial3Id);
                    ifLog.append(" AMInterstitial2 ");
                    ifLog.append(admobInterstitial2Id);
                    message = ifLog.toString();
                }
                Log.e("TAG", message);
            } catch (JSONException e) {
                Log.e("TAG", "ISSUE IN GETTING DATA" + e.toString());
                appnextInterstitialId = "NA";
                appnextBannerId = "NA";
                fbVideoId = "NA";
                fbNativeBannerId = "NA";
                fbInterstitialId = "NA";
                fbBannerId = "NA";
                admobVideoId = "NA";
                admobNativeId = "NA";
                admobInterstitialId = "NA";
                admobBannerId = "NA";
            }
        } catch (Exception e) {
            // Catches failures outside the JSON parsing, such as a null context when the
            // preferences are read.
            appnextInterstitialId = "NA";
            appnextBannerId = "NA";
            fbVideoId = "NA";
            fbNativeBannerId = "NA";
            fbInterstitialId = "NA";
            fbBannerId = "NA";
            admobVideoId = "NA";
            admobNativeId = "NA";
            admobInterstitialId = "NA";
            admobBannerId = "NA";
        }
    }

    /**
     * Chooses between the two Facebook interstitial ids by the parity of the current time in
     * milliseconds: 1002 is even and gives fbInterstitialId, 1001 is odd and gives
     * fbInterstitial2Id.
     */
    public static String getRandomFbInterstitialId() {
        return System.currentTimeMillis() % 2 == 0 ? fbInterstitialId : fbInterstitial2Id;
    }

    /**
     * Loads a Facebook native banner for fbNativeBannerId. On load it replaces the container's
     * content with the ad_unified_fb_native_banner layout. On error it switches to a plain
     * Facebook banner, whose FacebookBannerListener goes on to Appnext.
     */
    public static void loadFbNativeBanner(final Activity activity, final LinearLayout linearLayout) {
        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, fbNativeBannerId);
            nativeBannerAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                // Falls back to a plain Facebook banner
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // The container is cleared before the new banner is added, so a view left
                        // there by loadAdMobBanner does not stay beside it.
                        AdView adView = new AdView(activity, fbBannerId, AdSize.BANNER_HEIGHT_50);
                        linearLayout.removeAllViews();
                        linearLayout.addView(adView);
                        adView.buildLoadAdConfig().withAdListener(new FacebookBannerListener(linearLayout, activity));
                        adView.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The identity check ignores load callbacks for any other ad object.
                    if (nativeBannerAd == ad) {
                        linearLayout.removeAllViews();
                        try {
                            // Unregistering first drops any views already tied to this ad before
                            // the new layout is registered below.
                            nativeBannerAd.unregisterView();
                            // The container is the layout parent for inflation but the view is not
                            // attached (false); it is added explicitly on the next line.
                            LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_unified_fb_native_banner, linearLayout, false);
                            linearLayout.addView(adView);
                            NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
                            ((RelativeLayout) adView.findViewById(R.id.ad_choices_container)).addView(new AdOptionsView(activity, nativeBannerAd, nativeAdLayout), 0);
                            TextView titleView = adView.findViewById(R.id.native_ad_title);
                            TextView socialContextView = adView.findViewById(R.id.native_ad_social_context);
                            TextView sponsoredLabelView = adView.findViewById(R.id.native_ad_sponsored_label);
                            MediaView iconView = adView.findViewById(R.id.native_icon_view);
                            Button button = adView.findViewById(R.id.native_ad_call_to_action);
                            button.setText(nativeBannerAd.getAdCallToAction());
                            // INVISIBLE rather than GONE keeps the button's space in the layout
                            // when the ad has no call to action.
                            button.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                            titleView.setText(nativeBannerAd.getAdvertiserName());
                            socialContextView.setText(nativeBannerAd.getAdSocialContext());
                            sponsoredLabelView.setText(nativeBannerAd.getSponsoredTranslation());
                            // Only the title and the button take clicks; iconView is passed
                            // separately as the ad's icon view.
                            ArrayList<View> clickableViews = new ArrayList<>();
                            clickableViews.add(titleView);
                            clickableViews.add(button);
                            nativeBannerAd.registerViewForInteraction(adView, iconView, clickableViews);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            nativeBannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders an already loaded NativeAd into the container. It unregisters earlier views,
     * inflates ad_unified_fb_native inside a new NativeAdLayout and replaces the container's
     * content with that layout. It then binds the ad's texts and views.
     */
    public static void inflateFbNativeAd(NativeAd nativeAd, Activity activity, LinearLayout linearLayout) {
        try {
            nativeAd.unregisterView();
            NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
            // The NativeAdLayout is both the inflation parent and the layout given to the
            // AdOptionsView, so the options view belongs to the same ad layout.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_unified_fb_native, nativeAdLayout, false);
            nativeAdLayout.addView(adView);
            linearLayout.removeAllViews();
            linearLayout.addView(nativeAdLayout);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // Cleared before the options view is added at index 0, so the options view ends up as
            // the container's only child.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView iconView = adView.findViewById(R.id.native_ad_icon);
            TextView titleView = adView.findViewById(R.id.native_ad_title);
            MediaView mediaView = adView.findViewById(R.id.native_ad_media);
            TextView socialContextView = adView.findViewById(R.id.native_ad_social_context);
            TextView bodyView = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabelView = adView.findViewById(R.id.native_ad_sponsored_label);
            Button button = adView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            bodyView.setText(nativeAd.getAdBodyText());
            socialContextView.setText(nativeAd.getAdSocialContext());
            button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            button.setText(nativeAd.getAdCallToAction());
            sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(button);
            // mediaView (native_ad_media) is the main media and iconView (native_ad_icon) is the
            // icon. Only the title and the button are clickable.
            nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a Facebook native ad for fbNativeAdId in two stages. onAdLoaded starts the media
     * download, and onMediaDownloaded renders the ad through inflateFbNativeAd, so nothing is
     * shown until the media is ready. On error it moves on to loadAppnextNative.
     */
    public static void loadFbNative(final Activity activity, final LinearLayout linearLayout) {
        try {
            final NativeAd nativeAd = new NativeAd(activity, fbNativeAdId);
            nativeAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.NativeAdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdManager.loadAppnextNative(activity, linearLayout);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeAd == ad) {
                        nativeAd.downloadMedia();
                    }
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // The container is cleared before the identity check, so it is emptied even
                    // when the callback concerns another ad.
                    linearLayout.removeAllViews();
                    if (nativeAd == ad) {
                        AdManager.inflateFbNativeAd(nativeAd, activity, linearLayout);
                    }
                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an Appnext native ad for appnextNativeId and, on load, adds the inflated
     * ad_unified_appnext layout to the container. On error it clears the container and starts the
     * AdMob banner chain.
     */
    public static void loadAppnextNative(final Activity activity, final LinearLayout linearLayout) {
        try {
            final com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(activity, appnextNativeId);
            nativeAd.setPrivacyPolicyColor(0);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(com.appnext.nativeads.NativeAd nativeAd, AppnextError appnextError) {
                    // Cleared first because loadAdMobBanner adds its banner view without removing
                    // anything.
                    linearLayout.removeAllViews();
                    AdManager.loadAdMobBanner(activity, linearLayout);
                    super.onError(nativeAd, appnextError);
                }

                @Override
                public void onAdLoaded(com.appnext.nativeads.NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
                    try {
                        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.ad_unified_appnext, linearLayout, false);
                        // Added without clearing the container, so it goes after any views already
                        // there.
                        linearLayout.addView(relativeLayout);
                        NativeAdView nativeAdView = relativeLayout.findViewById(R.id.na_view);
                        ImageView iconView = relativeLayout.findViewById(R.id.na_icon);
                        TextView titleView = relativeLayout.findViewById(R.id.na_title);
                        com.appnext.nativeads.MediaView mediaView = relativeLayout.findViewById(R.id.na_media);
                        Button button = relativeLayout.findViewById(R.id.install);
                        TextView ratingView = relativeLayout.findViewById(R.id.rating);
                        TextView descriptionView = relativeLayout.findViewById(R.id.description);
                        // Only the install button and the media view are registered as clickable.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(button);
                        clickableViews.add(mediaView);
                        // An exception while binding skips the remaining binding steps but keeps
                        // the added layout, and the super call below still runs.
                        try {
                            nativeAd.downloadAndDisplayImage(activity, iconView, nativeAd.getIconURL());
                            titleView.setText(nativeAd.getAdTitle());
                            nativeAd.setMediaView(mediaView);
                            ratingView.setText(nativeAd.getStoreRating());
                            descriptionView.setText(nativeAd.getAdDescription());
                            nativeAd.registerClickableViews(clickableViews);
                            nativeAd.setNativeAdView(nativeAdView);
                        } catch (Exception ignored) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onAdLoaded(nativeAd, appnextAdCreativeType);
                }
            });
            // Requests static-only caching, any creative type, and short, low-quality video.
            nativeAd.loadAd(new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY).setCreativeType(NativeAdRequest.CreativeType.ALL).setVideoLength(NativeAdRequest.VideoLength.SHORT).setVideoQuality(NativeAdRequest.VideoQuality.LOW));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
