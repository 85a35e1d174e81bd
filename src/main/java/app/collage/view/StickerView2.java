/*
 * Extends StickerView with a one-time placement on the first layout, a red delete handle on the
 * drawable's first mapped corner while in edit mode, and a listener of its own that hears
 * selection, raising and removal. Moving, scaling and rotating are inherited; only a down on the
 * handle is taken first.
 */
package app.collage.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A decorative sticker over the whole layer. It starts centred at half the layer's smaller side,
 * moves like StickerView, and in edit mode shows a frame with a delete handle on its first corner.
 */
public class StickerView2 extends StickerView {

    /**
     * Kept apart from the inherited listener, which this class's onTouched never calls.
     */
    public StickerListener stickerListener;
    /**
     * Set once so that later layouts do not reset a sticker the user has already moved.
     */
    public boolean placed;
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView2(Context context) {
        super(context);
        handlePaint.setColor(Color.RED);
    }

    public void setOperationListener(StickerListener listener) {
        this.stickerListener = listener;
    }

    /** Decodes the image file at filePath. */
    public void setImagePath(String filePath) {
        // Goes through StickerView.setImageBitmap, so a replacement image keeps the old centre.
        setImageBitmap(BitmapFactory.decodeFile(filePath));
    }

    public float handleRadius() {
        // 12 dp, which is 36 px at a density of 3. The same radius serves as the drawn circle and
        // as the tap area.
        return 12 * density;
    }

    /** The first layout with a drawable places it centred at half the layer's smaller side. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        if (!placed && d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            placed = true;
            // For example, with a 1080×1920 layer and a 500×250 image, scale = 1080 / 2 / 500 =
            // 1.08, so the image's longer side becomes 540 px.
            float scale = Math.min(getWidth(), getHeight()) / 2F / Math.max(d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            // Pinching may take it from a quarter to four times this first size.
            minScale = scale / 4;
            maxScale = scale * 4;
            // Centres the scaled image. In the same example the shift is ((1080 − 540) / 2, (1920
            // − 270) / 2) = (270, 825).
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        // The photo and frame are drawn first, so the handle sits on top of them.
        super.onDraw(canvas);
        if (inEdit && d != null) {
            float[] c = getCorners();
            float r = handleRadius();
            canvas.drawCircle(c[0], c[1], r, handlePaint);
            // The two crossing lines form an X inside the circle, drawn with the white frame
            // paint.
            canvas.drawLine(c[0] - r / 2, c[1] - r / 2, c[0] + r / 2, c[1] + r / 2, framePaint);
            canvas.drawLine(c[0] + r / 2, c[1] - r / 2, c[0] - r / 2, c[1] + r / 2, framePaint);
        }
    }

    @Override
    public void onTouched() {
        // Edit mode is not switched on here, so the frame and handle appear only once
        // setInEdit(true) is called.
        bringToFront();
        if (stickerListener != null) {
            stickerListener.onItemSelected(this);
            stickerListener.onItemRaised(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The handle is checked only in edit mode, the only time it is drawn. A hit reports
        // removal and consumes the down without StickerView's drag setup.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && inEdit && stickerListener != null) {
            float[] c = getCorners();
            if (Math.hypot(event.getX() - c[0], event.getY() - c[1]) <= handleRadius()) {
                stickerListener.onItemRemoved();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface StickerListener {
        void onItemSelected(StickerView2 view);

        void onItemRaised(StickerView2 view);

        void onItemRemoved();
    }
}
