package app.collage.editor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;

import app.collage.model.EditState;
import app.collage.view.CellLayout;

/**
 * Handles taps on a collage cell: select it, or swap images with the selected cell while swap mode
 * is on.
 */
public class ItemClickListener implements View.OnClickListener {
    public final EditState item;
    public final CollageEditorFragment host;

    public ItemClickListener(CollageEditorFragment host, EditState item) {
        this.host = host;
        this.item = item;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (!host.swapMode) {
            if (host.selectedSticker != null) {
                host.selectedSticker.setInEdit(false);
            }
            host.selectedSticker = null;
            // Tapping the cell that is already selected closes the editor instead of reselecting
            // it.
            if (item == host.selectedCell) {
                host.closeEditor();
                return;
            }
            host.togglePanel(host.currentPanel);
            host.clearCellSelection();
            // Select this grid cell
            host.selectedCell = item;
            CellLayout layer = (CellLayout) host.selectedCell.imageView.getParent();
            layer.highlighted = true;
            layer.invalidate();
        } else if (item == host.selectedCell) {
            host.closeEditor();
        } else {
            // First, capture the "to-swap" image before overwriting
            Bitmap swapBitmap = host.selectedCell.bitmap;
            // Each photo's path and edited flag go with its bitmap, so a later filter or crop
            // works on the photo the cell shows.
            String swapPath = host.selectedCell.imagePath;
            boolean swapEdited = host.selectedCell.edited;
            host.selectedCell.imagePath = item.imagePath;
            host.selectedCell.edited = item.edited;

            // Swap images of the two existing objects
            // swapBitmap has to be read before this call, which runs while the old cell is still
            // selected.
            host.onEditedBitmap(item.bitmap);
            host.clearCellSelection();

            // Select the tapped cell and give it the previously selected cell's image
            host.selectedCell = item;
            item.imagePath = swapPath;
            item.edited = swapEdited;
            host.onEditedBitmap(swapBitmap);
            CellLayout layer = (CellLayout) host.selectedCell.imageView.getParent();
            layer.highlighted = true;
            layer.invalidate();

            // Swap mode lasts for a single exchange.
            host.swapMode = false;
            host.swapDialogText.setVisibility(View.GONE);
        }
    }
}
