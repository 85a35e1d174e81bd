// Stand-in for androidx.multidex.MultiDex: with native multidex there is nothing to install.
package androidx.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
