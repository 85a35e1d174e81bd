// Stand-in for the Google Mobile Ads SDK's internal dynamite loader (obfuscated name).
package e.e.b.a.f.a;

import android.content.Context;

public class dd {
    public static dd b;

    public void a(Context context, String appId) {
    }
}
