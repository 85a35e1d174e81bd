// Stand-in for the Google Mobile Ads SDK's internal request mapper (obfuscated name).
package e.e.b.a.f.a;

import android.content.Context;

public class gt2 {
    public static final gt2 a = new gt2();

    /** Turns the request into the form the loader takes. */
    public k1 a(Context context, k1 request) {
        return request;
    }
}
