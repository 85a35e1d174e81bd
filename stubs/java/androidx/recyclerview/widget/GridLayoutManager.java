// Stand-in for androidx.recyclerview.widget.GridLayoutManager: rows in a grid of spanCount equal
// cells across the scrolling direction (vertical by default).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, 1, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Unchecked here; androidx rejects a span count below 1.
        this.spanCount = spanCount;
    }
}
