/*
 * Stretches the frame drawable over the whole sticker layer. The view fills its RelativeLayout
 * parent, and after each layout it sets the inherited matrix to scale the drawable's intrinsic
 * size to the view's size, separately on each axis, so the stretch follows size changes.
 */
package app.collage.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import app.collage.view.StickerView2;

/**
 * The photo editor's frame overlay: a StickerView2 that takes the whole sticker layer and lays the
 * frame drawable over all of it, edge to edge.
 */
public class EditStickerView extends StickerView2 {

    public EditStickerView(Context context) {
        super(context);
        placed = true;
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Drawables with no intrinsic size are left as they are. Otherwise, for example, a 540x720
        // frame in a 1080x1080 view gets scale 2 by 1.5.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            matrix.setScale((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        }
    }
}
