// Stand-in for androidx.appcompat.app.WindowDecorActionBar under its obfuscated name b.b.c.t: the
// action bar r() returns; e_3 (its toolbar) takes setTitle(CharSequence), here the activity's own.
package b.b.c;

import android.app.Activity;

public class t extends a_2 {

    public final Activity e_3;

    public t(Activity activity) {
        super(activity);
        e_3 = activity;
    }
}
