// Stand-in for androidx.multidex.MultiDexApplication: with native multidex, a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
