/*
 * Click listener that opens Pix_MainActivity from the exit activity it holds.
 */
package app.ui.nav;

import android.content.Intent;
import android.view.View;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_ExitActivity;
import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;

public class ExitToMainClickListener implements View.OnClickListener {
    public final Pix_ExitActivity exitActivity;

    public ExitToMainClickListener(Pix_ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        // No intent flags are set, and this listener does not finish the exit activity.
        this.exitActivity.startActivity(new Intent(this.exitActivity, Pix_MainActivity.class));
    }
}
