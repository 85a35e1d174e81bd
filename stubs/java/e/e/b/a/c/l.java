// Stand-in for the Google Mobile Ads SDK's internal checks and logging (obfuscated name).
package e.e.b.a.c;

import android.util.Log;

public class l {
    private static final String TAG = "Ads";

    /** Checks that ref is not null. */
    public static <T> T l(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }

    public static void U2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void L2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void F2(String message) {
        Log.i(TAG, message);
    }
}
