/*
 * Wraps one collage cell's views, rounding off their corners when radius is above zero and, while
 * highlighted, stroking an accent-coloured border inside the cell's edges. dispatchDraw reuses the
 * bounds and clip objects on every pass, so changes to radius or highlighted show on the next
 * redraw.
 */
package app.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.pix.beautycamera.photoeditor.R;

import app.collage.model.EditState;

/**
 * The container of one collage cell: clips its photo to a rectangle with corners of radius px and
 * draws a selection border while highlighted.
 */
public class CellLayout extends FrameLayout {

    public final EditState cell;
    public boolean highlighted;
    public int radius;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clip = new Path();
    public final RectF bounds = new RectF();

    public CellLayout(EditState cell, Context context) {
        super(context);
        this.cell = cell;
        borderPaint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels: at a density of 2.0 the stroke is 6 px wide.
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(context.getResources().getColor(R.color.colorAccent, null));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.save();
        // With radius 0 the children are drawn unclipped, and the border below comes out with
        // square corners.
        if (radius > 0) {
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.dispatchDraw(canvas);
        // The canvas is restored before the border is drawn, so the round-rect clip applies only
        // to the children.
        canvas.restore();
        if (highlighted) {
            // Half the stroke width is inset so that the whole stroke lies inside the view. A 6 px
            // stroke on a 300 px wide cell is centred 3 px in and covers 0 to 6 px.
            float inset = borderPaint.getStrokeWidth() / 2;
            bounds.inset(inset, inset);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
