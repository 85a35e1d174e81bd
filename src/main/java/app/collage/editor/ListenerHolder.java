package app.collage.editor;

import app.collage.model.EditState;
import app.collage.view.StickerView;
import app.collage.view.StickerView.StickerListener;

/**
 * Keeps the owning fragment and its sticker model together for StickerListener callbacks.
 */
public class ListenerHolder implements StickerListener {

		public final CollageFragment owner;
		public final EditState model;

		public ListenerHolder(CollageFragment owner, EditState model){
		this.owner = owner;
		this.model = model;
	}

	/**
	 * The touched photo becomes the item that edit, filter and replace act on, and the edit bar
	 * opens; the photo selected before leaves edit mode.
	 */
	@Override
	public void onStickerSelected(StickerView view) {
		if (owner.activeSticker != null && owner.activeSticker != view) {
			owner.activeSticker.setInEdit(false);
		}
		owner.activeSticker = view;
		owner.currentItem = model;
		owner.toggleView(owner.bottomBar);
	}
}
