// Stand-in for the Google Mobile Ads SDK's InterstitialAd: the real-named form of a_2, never fills.
package e.e.b.a.a.a0;

import android.app.Activity;
import android.content.Context;

import e.e.b.a.a.AdRequest;

public class InterstitialAd extends a_2 {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        a(context, adUnitId, request, loadCallback);
    }

    public void show(Activity activity) {
        d(activity);
    }
}
