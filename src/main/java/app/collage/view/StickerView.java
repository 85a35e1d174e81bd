/*
 * Draws one photo through matrix instead of the ImageView's own scaling, and turns touches into
 * changes of that matrix. A down inside the photo selects it, one finger translates it, and two
 * fingers scale and rotate it about the photo's centre. lastX, lastY, lastDistance and lastAngle
 * keep the previous event's values, so each move applies only the change since then. getCorners is
 * the common base: the centre, the scale and the edit frame all come from the drawable's intrinsic
 * rectangle mapped through matrix. isInside goes the other way, through the inverse.
 */
package app.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A photo drawn through its own public matrix over the whole layer. In edit mode it shows a frame;
 * a finger drags it, two fingers scale (between minScale and maxScale of the loaded size) and
 * rotate it. A touch on the photo selects it and raises it above the others.
 */
public class StickerView extends ImageView {

    public final Matrix matrix = new Matrix();
    public boolean inEdit;
    /**
     * These limits apply to getCurrentScale, the ratio of shown size to intrinsic size, not to the
     * change made by a single gesture.
     */
    public float minScale = 0.1F, maxScale = 4F;
    public StickerListener listener;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;
    /**
     * Values carried from one touch event to the next within a gesture. The next down or second
     * pointer overwrites them.
     */
    public float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        // Redraws so the frame appears or disappears at once.
        invalidate();
    }

    /**
     * A new photo keeps the centre of the one it replaces, so a replaced or cropped photo stays in
     * its place.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The centre is captured only when a drawable is already shown. The first photo keeps
        // whatever matrix holds, which is the identity for a new view, so it starts at the top
        // left at its intrinsic size.
        PointF old = getDrawable() == null ? null : getCenter();
        super.setImageBitmap(bitmap);
        if (old != null) {
            PointF center = getCenter();
            // Scale and rotation stay in matrix; only a shift is added, moving the new centre onto
            // the old one. If the old centre was (300, 300) and the new bitmap's corners map to a
            // centre of (260, 280), the matrix is shifted by a further (40, 20).
            matrix.postTranslate(old.x - center.x, old.y - center.y);
        }
    }

    /** The four corners of the drawable, mapped by the current matrix. */
    public float[] getCorners() {
        Drawable d = getDrawable();
        float w = d == null ? 0 : d.getIntrinsicWidth();
        float h = d == null ? 0 : d.getIntrinsicHeight();
        // The corners come back as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. onDraw and StickerView2 rely on that order. With no drawable, all four
        // corners fall on the mapped origin.
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    /** Centre of the drawable under the current matrix. */
    public PointF getCenter() {
        float[] c = getCorners();
        // Takes the midpoint of the top-left and bottom-right corners, a diagonal, which stays
        // correct under any rotation or scale.
        return new PointF((c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
    }

    /** Size now shown divided by the loaded size. */
    public float getCurrentScale() {
        // Maps a unit x vector, which ignores translation; its length is the uniform scale. For
        // example, scale 2 rotated by 90° maps (1, 0) to (0, 2), length 2. This works because
        // matrix only ever gets equal x and y scales.
        float[] v = {1, 0};
        matrix.mapVectors(v);
        return (float) Math.hypot(v[0], v[1]);
    }

    public boolean isInside(float x, float y) {
        Drawable d = getDrawable();
        Matrix inverse = new Matrix();
        // The touch is mapped back into the drawable's own pixels, so a rotated photo is
        // hit-tested on its real outline rather than its bounding box. A matrix that cannot be
        // inverted, such as scale 0, counts as a miss.
        if (d == null || !matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= d.getIntrinsicWidth() && p[1] <= d.getIntrinsicHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        // The bounds are set to the intrinsic size so that matrix alone decides where the photo
        // appears and how large it is.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        canvas.restore();
        if (inEdit) {
            float[] c = getCorners();
            // Joins each corner to the next one, wrapping from the fourth corner back to the first
            // through % 8.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
        }
    }

    /** Called when a touch lands on the photo. */
    public void onTouched() {
        setInEdit(true);
        // Raises the view above its siblings, so it draws over them and is offered touches before
        // them.
        bringToFront();
        if (listener != null) {
            listener.onStickerSelected(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches beside the photo fall through to the views below.
                if (!isInside(event.getX(), event.getY())) {
                    // Returning false on the down means this view receives none of the gesture's
                    // later events.
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                onTouched();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second finger sets the baseline. A third finger leaves
                // it alone, because moves read only pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event), angle = angle(event);
                    PointF center = getCenter();
                    float scale = getCurrentScale();
                    // The finger-distance ratio is clamped so the resulting scale stays between
                    // minScale and maxScale. At scale 3.5 with maxScale 4, a ratio of 1.5 is cut
                    // to 4 / 3.5 ≈ 1.14.
                    float factor = Math.max(minScale / scale, Math.min(maxScale / scale, distance / lastDistance));
                    matrix.postScale(factor, factor, center.x, center.y);
                    // Rotates by the change in angle between the fingers, about the same centre as
                    // the scale, so the photo turns in place.
                    matrix.postRotate(angle - lastAngle, center.x, center.y);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    // With one finger, the photo moves by the distance covered since the last
                    // recorded position.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                // The position is recorded after two-finger moves as well, so a later one-finger
                // move starts from this event's first pointer.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays drags on from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                return true;
            default:
                // Up, cancel and all other actions are consumed without change; the next down
                // resets the gesture state.
                return true;
        }
    }

    public static float distance(MotionEvent e) {
        // Straight-line distance between pointers 0 and 1, in pixels.
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    public static float angle(MotionEvent e) {
        // Angle in degrees, from -180 to 180, of the line from pointer 0 to pointer 1, in the same
        // unit postRotate takes.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    /** Told when the user touches the photo (it is then in edit mode and on top). */
    public interface StickerListener {
        /**
         * The empty default lets an implementer ignore selection.
         */
        default void onStickerSelected(StickerView view) {
        }
    }
}
