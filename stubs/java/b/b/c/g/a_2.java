// Stand-in for androidx.appcompat.app.AlertDialog.Builder under its obfuscated name b.b.c.g.a_2:
// a() builds an alert dialog from the params in field a (d title, f message, g/h positive text
// and listener, i/j negative text and listener).
package b.b.c.g;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {

    public final Params a = new Params();
    final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /**
     * Gives a platform AlertDialog; androidx's create() gives an
     * androidx.appcompat.app.AlertDialog.
     */
    public AlertDialog a() {
        return new AlertDialog.Builder(context)
                .setTitle(a.d)
                .setMessage(a.f)
                .setPositiveButton(a.g, a.h)
                .setNegativeButton(a.i, a.j)
                .create();
    }

    /** AlertController.AlertParams. */
    public static class Params {
        public CharSequence d, f, g, i;
        public DialogInterface.OnClickListener h, j;
    }
}
