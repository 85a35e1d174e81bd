/*
 * Drags a view by keeping a fixed gap between its position and the finger's screen coordinates,
 * clamped so the view stays within its parent's bounds.
 */
package app.collage.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with the finger, keeping it inside its parent.
 */
public class TouchDragListener implements View.OnTouchListener {

    public TouchDragListener.Callback callback;
    public float offsetX, offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are relative to the screen, so the offset holds even as the view
            // moves under the finger.
            offsetX = view.getX() - event.getRawX();
            offsetY = view.getY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) view.getParent();
            // With a parent 1000 px wide and a view 200 px wide, x is limited to 0..800. A view
            // wider than its parent is pinned at 0.
            view.setX(Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + offsetX)));
            view.setY(Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + offsetY)));
        }
        // Returning true for every event, ACTION_DOWN included, keeps the following move events
        // coming to this listener.
        return true;
    }

    public interface Callback {
    }
}
