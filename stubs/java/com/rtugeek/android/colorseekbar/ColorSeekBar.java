// Stand-in for the colour seek bar library: a bar whose position (0..max) picks a colour along a hue gradient.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public interface a_2 {
        void a(int barPosition, int alphaPosition, int color);
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int barPosition, int alphaPosition, int color);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxPosition = 100;
    private int barPosition;
    /** This bar has no alpha part, so the alpha position stays 0. */
    private int alphaPosition;
    private a_2 listener;

    /**
     * None of the library's XML attributes, such as its colour seeds or max position, are read
     * here, so the defaults always apply.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = Math.max(1, maxPosition);
        barPosition = Math.min(barPosition, this.maxPosition);
        invalidate();
    }

    /**
     * The colour is the pure hue at the position: with a max of 100, position 50 gives hue 180,
     * which is cyan. The library instead picks the colour along its colour-seed gradient.
     */
    public int getColor() {
        return Color.HSVToColor(new float[]{360f * barPosition / maxPosition, 1f, 1f});
    }

    /** Sets the listener and reports the current colour to it once. */
    public void setOnColorChangeListener(a_2 listener) {
        this.listener = listener;
        listener.a(barPosition, alphaPosition, getColor());
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        setOnColorChangeListener((a_2) listener::onColorChangeListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (32 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        int position = Math.round((event.getX() - getPaddingLeft()) / width * maxPosition);
        position = Math.max(0, Math.min(maxPosition, position));
        if (position != barPosition) {
            barPosition = position;
            invalidate();
            if (listener != null) {
                listener.a(barPosition, alphaPosition, getColor());
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2 / 3f;
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{60f * i, 1f, 1f});
        }
        barPaint.setShader(new LinearGradient(left, 0, right, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, barPaint);
        float x = left + (right - left) * barPosition / maxPosition;
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 3f, thumbPaint);
    }
}
