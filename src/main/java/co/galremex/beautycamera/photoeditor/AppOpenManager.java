package co.galremex.beautycamera.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import ads.AdManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Shows an app-open ad each time the process returns to the foreground. It tracks the latest
 * started or resumed activity to show the ad on.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Pix_Application application;
    public Activity currentActivity;

    public static boolean isShowingAd = false;

    public long loadTime = 0;

    /**
     * Constructor
     */
    public AppOpenManager(Pix_Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // observe the process lifecycle
        ProcessLifecycleOwner.j.g.a(this);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When no fresh ad is ready, a load starts here, so the ad appears on a later foreground
        // and not this one.
        if (isShowingAd || !isAdAvailable()) {
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
        } else {
            Log.d(LOG_TAG, "Will show ad.");
            // Shown on the activity that was most recently started or resumed. A shown ad is
            // used up, so the next foreground loads a new one.
            appOpenAd.show(currentActivity);
            appOpenAd = null;

        }
        Log.d(LOG_TAG, "onStart");
    }


    /**
     * Request an ad
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            // Keeps an unused ad that is still within its lifetime instead of replacing it.
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     */
                    @Override
                    public void onAdLoaded(Object ad) {
                        appOpenAd = (AppOpenAd) ad;
                        // The timestamp lets isAdAvailable expire the ad.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        try {
            AppOpenAd.load(application,
                    AdManager.appOpenAdId,
                    adRequest,
                    1,
                    loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad is usable for 4 hours after loading; an older one is replaced on the next onStart.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // For 4 hours the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 14,400,001 ms ago
        // is rejected.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * ActivityLifecycleCallback methods.
     */

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the activity in front is destroyed, and set again on the next start or
        // resume.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
    
}
