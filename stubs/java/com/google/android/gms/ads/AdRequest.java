// Stand-in for the Google Mobile Ads SDK's AdRequest: the real-named form of e.e.b.a.a.f_2.
package com.google.android.gms.ads;

import e.e.b.a.a.f_2;

public class AdRequest extends f_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends f_2.a_2 {
    }
}
