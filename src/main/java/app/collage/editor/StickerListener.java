/*
 * Keeps CollageEditorFragment's sticker state in step with one StickerView2. Selecting a sticker
 * makes it the only one in edit mode and closes the cell editor. Raising a sticker moves it to the
 * end of stickerViews. Removing one drops it from both the list and frameContainer.
 */
package app.collage.editor;

import app.collage.view.StickerView2;

public class StickerListener implements StickerView2.StickerListener {

    public final StickerView2 view;
    public final CollageEditorFragment host;

    public StickerListener(CollageEditorFragment host, StickerView2 view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onItemSelected(StickerView2 selectedView) {
        if (host.selectedSticker != null) {
            host.selectedSticker.setInEdit(false);
        }

        host.selectedSticker = selectedView;
        selectedView.setInEdit(true);
        // The cell editor is closed after the sticker takes the selection, so a cell and a sticker
        // are not edited together.
        host.closeEditor();
    }

    @Override
    public void onItemRaised(StickerView2 selectedView) {
        // selectedView must be in stickerViews; indexOf would give -1 otherwise and remove would
        // throw.
        int pos = host.stickerViews.indexOf(selectedView);
        // A sticker that is already last needs no move.
        if (pos != host.stickerViews.size() - 1) {
            // Move this sticker to the end of the list
            host.stickerViews.add(host.stickerViews.remove(pos));
        }
    }

    @Override
    public void onItemRemoved() {
        // Removes the sticker this listener was built for, not the one passed to the other
        // callbacks.
        host.stickerViews.remove(view);
        host.frameContainer.removeView(view);
    }
}
