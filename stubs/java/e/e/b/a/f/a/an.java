// Stand-in for the Google Mobile Ads SDK's internal main-thread handler (obfuscated name).
package e.e.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

public class an {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
