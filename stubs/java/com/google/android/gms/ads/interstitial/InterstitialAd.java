// Stand-in for the Google Mobile Ads SDK's InterstitialAd: the real-named form of e.e.b.a.a.a0.a_2,
// never fills.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import e.e.b.a.a.a0.a_2;

public class InterstitialAd extends a_2 {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        a(context, adUnitId, request, loadCallback);
    }

    public void show(Activity activity) {
        d(activity);
    }
}
