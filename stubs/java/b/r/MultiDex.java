// Stand-in for androidx.multidex.MultiDex (package b.r): with native multidex there is nothing to install.
package b.r;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
