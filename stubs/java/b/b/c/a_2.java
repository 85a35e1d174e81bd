// Stand-in for androidx.appcompat.app.ActionBar under its obfuscated name b.b.c.a_2: works on the
// activity's title and its platform action bar (c = setDisplayHomeAsUpEnabled, d = setTitle).
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;

public class a_2 {

    final Activity activity;

    a_2(Activity activity) {
        this.activity = activity;
    }

    public void c(boolean showHomeAsUp) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void d(int resId) {
        activity.setTitle(resId);
    }
}
