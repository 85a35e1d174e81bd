// Stand-in for androidx.core.app.ActivityCompat (package b.i.b): asks the platform for permissions.
package b.i.b;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
