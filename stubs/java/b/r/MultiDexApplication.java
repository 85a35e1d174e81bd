// Stand-in for androidx.multidex.MultiDexApplication (package b.r): with native multidex, a plain Application.
package b.r;

import android.app.Application;

public class MultiDexApplication extends Application {
}
