/*
 * Click listener for the back button that builds an explicit Intent for Pix_MainActivity, using
 * fragment.j() as context, and passes it to fragment.l0.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;

public class HomeClickListener implements View.OnClickListener {
    public final GalleryBaseFragment fragment;

    public HomeClickListener(GalleryBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(fragment.j(), Pix_MainActivity.class);
        fragment.l0(intent);

    }
}
