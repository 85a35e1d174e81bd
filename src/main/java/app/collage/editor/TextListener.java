/*
 * Mirrors StickerListener for text stickers on PhotoEditFragment. Selecting moves edit mode to the
 * chosen sticker without closing any editor. Raising moves it to the end of stickerViews, and
 * removing drops it from the list and from stickerLayer.
 */
package app.collage.editor;

import app.collage.view.StickerView2;

public class TextListener implements StickerView2.StickerListener {

    public final PhotoEditFragment host;
    public final StickerView2 view;

    public TextListener(PhotoEditFragment host, StickerView2 stickerView) {
        this.host = host;
        this.view = stickerView;
    }

    @Override
    public void onItemSelected(StickerView2 selectedView) {
        // Move the edit state to the selected sticker
        host.activeSticker.setInEdit(false);
        host.activeSticker = selectedView;
        selectedView.setInEdit(true);
    }

    @Override
    public void onItemRaised(StickerView2 selectedView) {
        // selectedView must be in stickerViews; an index of -1 would make remove throw.
        int pos = host.stickerViews.indexOf(selectedView);
        if (pos != host.stickerViews.size() - 1) {
            host.stickerViews.add(host.stickerViews.remove(pos));
        }
    }

    @Override
    public void onItemRemoved() {
        // Removes the sticker this listener was built for from both the list and its layer.
        host.stickerViews.remove(view);
        host.stickerLayer.removeView(view);
    }
}
