package app.collage.editor;

import app.collage.editor.core.model.StickerModel;
import app.collage.editor.core.sticker.StickerView.StickerListener;

/**
 * Keeps the owning fragment and its sticker model together for StickerListener callbacks.
 */
public class ListenerHolder implements StickerListener {

		public final CollageFragment owner;
		public final StickerModel model;

		public ListenerHolder(CollageFragment owner, StickerModel model){
		this.owner = owner;
		this.model = model;
	}
}
