// Stand-in for the Google Mobile Ads SDK's internal flag registry (obfuscated name).
package e.e.b.a.f.a;

import android.content.Context;

public class e3 {
    /** Whether initialization is available: it always is. */
    public static final w2<Boolean> c3 = new w2<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
