/*
 * Finishes placing one collage photo once its bitmap has loaded. It does nothing for a null result
 * or when owner.j() is null. Otherwise it stores the bitmap in the item's edit state and has the
 * fragment refresh that item. It then scales the sticker, moves it and rotates it through its
 * matrix, and adds it to the container.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import app.collage.model.EditState;
import app.collage.view.StickerView;
import ui.helpers.ResultCallback;

public class BitmapLoadCallback implements ResultCallback {

    public final EditState model;
    public final StickerView sticker;
    public final FrameLayout container;
    public final CollageFragment owner;
    public final boolean hideProgress;

    public BitmapLoadCallback(CollageFragment owner, final EditState model, StickerView sticker, FrameLayout container, boolean hideProgress) {
		this.owner = owner;
		this.model = model;
	    this.sticker = sticker;
	    this.container = container;
	    this.hideProgress = hideProgress;
    }

	@SuppressLint("WrongConstant")
    @Override
	public void onResult(Object obj) {
		if (obj == null || this.owner.j() == null) {
			return;
		}
		this.model.bitmap = (Bitmap) obj;
		this.owner.refreshItemBitmap(this.model);
		this.sticker.setAdjustViewBounds(true);
		PointF stickerCenter = this.sticker.getCenter();

		// Shrinks the sticker to one third about its current centre. The translation and rotation
		// below are applied after this, so the order of the three steps matters.
		this.sticker.matrix.postScale(0.33333334F, 0.33333334F, stickerCenter.x, stickerCenter.y);

		PointF transPoint = this.owner.fixItemPositionToImage(this.model);

		this.sticker.matrix.postTranslate(transPoint.x, transPoint.y);

		// The centre is read again because the translation moved it. Rotating about the old centre
		// would swing the sticker away from its new place.
		stickerCenter = this.sticker.getCenter();

		this.sticker.matrix.postRotate(this.model.rotation, stickerCenter.x, stickerCenter.y);
		this.sticker.setInEdit(false);

		this.container.addView(this.sticker);
		if (hideProgress) {
			owner.progressBar.setVisibility(View.GONE);
		}
	}
}
