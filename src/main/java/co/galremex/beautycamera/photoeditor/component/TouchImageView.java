/*
 * Shows a drawable through photoMatrix. fill recomputes it as a centre-crop whenever the drawable
 * or the view size changes, which discards any pan or zoom. Touches update photoMatrix directly:
 * one finger pans once it has moved past the system touch slop, and two fingers scale about their
 * midpoint. moved records whether the gesture became a pan or a pinch, so a plain tap still calls
 * performClick on release.
 */
package co.galremex.beautycamera.photoeditor.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A photo that starts centre-cropped to fill the view; one finger pans it, two fingers zoom it (from
 * the fill size up to four times that). A tap without movement still reaches the click listener.
 */
public class TouchImageView extends ImageView {

    public final Matrix photoMatrix = new Matrix();
    /**
     * Scale set by the last fill. It is also the lowest zoom allowed; four times it is the
     * highest.
     */
    public float fillScale = 1F;
    public float lastX, lastY, lastDistance;
    public boolean moved;
    public final int touchSlop;

    public TouchImageView(Context context) {
        super(context);
        // The MATRIX scale type makes setImageMatrix the only thing deciding how the drawable is
        // drawn.
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // This can run before layout, when the width is 0; fill then returns, and onSizeChanged
        // applies it later.
        fill();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fill();
    }

    /** Centre-crop: the smallest scale that covers the whole view. */
    public void fill() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // For example, a 1000×500 drawable in a 400×400 view gives max(0.4, 0.8) = 0.8, so it
        // becomes 800×400 and covers the view.
        fillScale = Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        photoMatrix.setScale(fillScale, fillScale);
        // Centres the overflow: in the same example the x shift is (400 − 800) / 2 = −200 and the
        // y shift is 0.
        photoMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fillScale) / 2, (getHeight() - d.getIntrinsicHeight() * fillScale) / 2);
        setImageMatrix(photoMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes the gesture a pinch, so its release never counts as a
                // click.
                moved = true;
                lastDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    float[] values = new float[9];
                    photoMatrix.getValues(values);
                    // MSCALE_X equals the zoom because this class only ever scales uniformly and
                    // never rotates.
                    float scale = values[Matrix.MSCALE_X];
                    // For example, with fillScale 0.8 and a current scale of 3.0, the ratio is
                    // held between 0.8 / 3.0 ≈ 0.27 and 3.2 / 3.0 ≈ 1.07, keeping the zoom between
                    // 0.8 and 3.2.
                    float factor = Math.max(fillScale / scale, Math.min(4 * fillScale / scale, distance / lastDistance));
                    photoMatrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = distance;
                } else {
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    // Jitter below the touch slop is ignored until the first real movement. After
                    // that every move pans, and lastX and lastY are only updated once panning
                    // starts.
                    if (!moved && Math.hypot(dx, dy) < touchSlop) {
                        return true;
                    }
                    moved = true;
                    photoMatrix.postTranslate(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(photoMatrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays becomes the pan reference, so the photo does not jump when
                // a single finger carries on.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_UP:
                // Neither a pan nor a pinch happened, so the gesture counts as a tap.
                if (!moved) {
                    performClick();
                }
                break;
        }
        // Every event is consumed, so the view receives the whole gesture.
        return true;
    }
}
