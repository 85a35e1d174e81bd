/*
 * Handles a tap on a photo grid item: it refreshes the selection strip, then in multi-select mode
 * confirms at once when maxSelectCount is 1.
 */
package app.gallery.ui;

import android.os.Bundle;

import app.gallery.model.MediaItem;
import ui.helpers.ResultCallback;

import java.util.ArrayList;

public class PhotoClickCallback implements ResultCallback {
    public final PhotosFragment fragment;
    /**
     * The album list shown when this callback was made; getIndexOfFile searches it and it goes
     * into a Bundle as Parcelables, so it must hold MediaItems.
     */
    public final ArrayList items;

    public PhotoClickCallback(PhotosFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onResult(Object result) {
        // result must be a MediaItem, or this cast throws ClassCastException.
        MediaItem mediaItem = (MediaItem) result;

        // Update selection preview strip on a new selection
        this.fragment.updateSelectedStrip();
        if (this.fragment.multiSelect) {
            // With maxSelectCount 1, one tap confirms the selection immediately.
            if (this.fragment.maxSelectCount == 1) {
                this.fragment.confirmSelection();
            }
        } else {
            Bundle args = new Bundle();
            // A path that is not found also gives 0, the same as the first item.
            int position = PhotosFragment.getIndexOfFile(this.fragment, this.items, mediaItem.path);
            args.putInt("pos", position);
            args.putParcelableArrayList("list", this.items);
        }
    }
}
