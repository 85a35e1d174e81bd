/*
 * Click listener on the exit screen that reads the rating bar and then asks for a rating, opens
 * the app's store listing, or thanks the user.
 */
package app.ui.nav;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_ExitActivity;

public class RatingClickListener implements View.OnClickListener {
    public final Pix_ExitActivity exitActivity;

    public RatingClickListener(Pix_ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder stringBuilder = new StringBuilder("Rating value  dwer");
        stringBuilder.append(this.exitActivity.ratingBar.getRating());
        Log.e("ROBIN", stringBuilder.toString());
        // A rating of exactly zero means nothing was chosen, so a toast asks for one and the
        // method returns.
        if (this.exitActivity.ratingBar.getRating() == 0.0f) {
            Toast.makeText(this.exitActivity.getApplicationContext(), "Please select rating", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ratings of 3.5 and above open the Play Store details page for this app's own package
        // through a VIEW intent; lower ones, such as 3.0, only show a thank-you toast.
        if (this.exitActivity.ratingBar.getRating() >= 3.5f) {
            exitActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + exitActivity.getPackageName())));
        } else {
            Toast.makeText(this.exitActivity.getApplicationContext(), "Thank you for your feedback", Toast.LENGTH_SHORT).show();
        }
    }
}
