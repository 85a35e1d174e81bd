/*
 * Draws the normal SeekBar and, only while it is pressed, a dark circle above the thumb showing
 * the current progress. The circle's radius equals the text size, 10 dp, and its position follows
 * the thumb's bounds on every frame. setOnBubbleSeekBarChangeListener only installs the listener
 * as the SeekBar's own change listener.
 */
package co.galremex.beautycamera.photoeditor.MagicCamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that shows its value in a bubble above the thumb while it is dragged, and hands its
 * events to a ProgressChangeListener.
 */
public class BubbleSeekBar extends SeekBar {

    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        bubblePaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnBubbleSeekBarChangeListener(ProgressChangeListener listener) {
        setOnSeekBarChangeListener(listener);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed() && getThumb() != null) {
            Rect thumb = getThumb().getBounds();
            // Thumb bounds are in the track's coordinates. Adding the left padding and subtracting
            // the thumb offset converts the thumb's centre to view coordinates.
            float x = getPaddingLeft() - getThumbOffset() + thumb.centerX();
            float r = textPaint.getTextSize();
            // The centre sits half a radius above the thumb's top, but never less than r from the
            // view's top, so the circle stays inside the view. With r = 30 and the thumb top at 10
            // px, 10 − 15 = −5, so 30 is used instead.
            float y = Math.max(r, getPaddingTop() + thumb.top - r / 2);
            canvas.drawCircle(x, y, r, bubblePaint);
            // Lowering the baseline by a third of the radius puts the digits about the middle of
            // the circle.
            canvas.drawText(String.valueOf(getProgress()), x, y + r / 3, textPaint);
        }
    }

    /** The SeekBar's own three events, with this bar as their first argument. */
    public interface ProgressChangeListener extends SeekBar.OnSeekBarChangeListener {
    }
}
