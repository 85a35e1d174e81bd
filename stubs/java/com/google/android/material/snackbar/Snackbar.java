// Stand-in for com.google.android.material.snackbar.Snackbar: j (make) keeps the text, k (show)
// shows it to the user as a toast (duration -1 is LENGTH_SHORT).
package com.google.android.material.snackbar;

import android.view.View;
import android.widget.Toast;

public class Snackbar {

    final View view;
    final CharSequence text;
    final int duration;

    Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    public static Snackbar j(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public void k() {
        // Shows a toast rather than a bar on the view, and Material's indefinite length also ends
        // here as a long toast.
        Toast.makeText(view.getContext(), text, duration == -1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
