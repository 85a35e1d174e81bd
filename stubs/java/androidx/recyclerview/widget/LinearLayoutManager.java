// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells RecyclerView to lay its
// rows out in one line, across (0, HORIZONTAL) or down (1). Reverse layout is not supported; the
// app always passes false.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;

    final int orientation;
    /** Rows side by side across the line direction (1 for a list, the span count for a grid). */
    int spanCount = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any orientation passes here; androidx accepts only 0 or 1.
        this.orientation = orientation;
    }
}
