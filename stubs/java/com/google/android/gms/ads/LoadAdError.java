// Stand-in for the Google Mobile Ads SDK's LoadAdError: the real-named form of e.e.b.a.a.m.
package com.google.android.gms.ads;

import e.e.b.a.a.m;

public class LoadAdError extends m {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
