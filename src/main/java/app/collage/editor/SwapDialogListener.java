/*
 * Undoes all edits to the photo when the dialog is confirmed, whichever button was pressed. It
 * resets the adjustments, the skin slider and the filter choice, frees the bitmaps and processes
 * the photo again from its path at the stored target size. The result becomes the state, base and
 * working bitmap at once; it is then shown and handleBack(false) runs.
 */
package app.collage.editor;

import android.content.DialogInterface;

import app.filter.FilterAdapter;
import app.collage.model.EditState;
import com.seu.magicfilter.filter.helper.FilterManager;
import com.seu.magicfilter.filter.helper.FilterType;

public class SwapDialogListener implements DialogInterface.OnClickListener {
    public final PhotoEditFragment host;

    public SwapDialogListener(PhotoEditFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.resetAdjustments();
        host.skinSeekBar.setProgress(0);
        // FilterManager.currentType is static, so this resets the filter for every user of the
        // manager.
        FilterManager.currentType = FilterType.NONE;
        // Reset the filter panel
        ((FilterAdapter) host.filterList.getAdapter()).selectFilter(0);

        // Bitmaps are released before the new decode so the old and new images are not held
        // together.
        this.host.releaseBitmaps();

        EditState editState = this.host.editState;
        // Working from imagePath drops all earlier edits, since they only lived in the bitmaps.
        editState.bitmap = this.host.bitmapProcessor.process(editState.imagePath, editState.targetWidth, editState.targetHeight);
        // The state, base and working bitmap all refer to one object after this.
        this.host.baseBitmap = editState.bitmap;
        this.host.workingBitmap = editState.bitmap;

        PhotoEditFragment.applyBitmap(this.host, host.editState.bitmap);
        host.magicImage.setImageBitmap(host.editState.bitmap);
        host.handleBack(false);
    }
}
