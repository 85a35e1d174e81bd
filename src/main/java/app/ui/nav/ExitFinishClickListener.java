/*
 * Click listener that finishes the exit activity it was built with, so a click on its view closes
 * that screen.
 */
package app.ui.nav;

import android.view.View;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_ExitActivity;

public class ExitFinishClickListener implements View.OnClickListener {
    public final Pix_ExitActivity exitActivity;

    public ExitFinishClickListener(Pix_ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        this.exitActivity.finish();
    }
}
