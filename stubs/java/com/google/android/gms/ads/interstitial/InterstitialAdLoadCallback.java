// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback: the real-named form of
// e.e.b.a.a.a0.b_2.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

import e.e.b.a.a.a0.b_2;
import e.e.b.a.a.m;

public abstract class InterstitialAdLoadCallback extends b_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void b(Object ad) {
        onAdLoaded(ad);
    }

    @Override
    public void a(m loadError) {
        onAdFailedToLoad((LoadAdError) loadError);
    }
}
