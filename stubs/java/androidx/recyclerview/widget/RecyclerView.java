// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list or grid that creates
// and binds one holder per adapter item and shows every row (no recycling).
//
// API, under the obfuscated names the code uses:
//   RecyclerView(Context[, AttributeSet[, int]]), HORIZONTAL = 0,
//   setLayoutManager(LinearLayoutManager or GridLayoutManager), setAdapter(e_2), getAdapter().
//   e_2<VH extends a0> (Adapter):
//     public abstract int a()                                 getItemCount
//     public int c(int position)                              getItemViewType, 0 by default
//     public abstract VH e(ViewGroup parent, int viewType)    onCreateViewHolder
//     public abstract void d(VH holder, int position)         onBindViewHolder
//     public final AdapterDataObservable a:
//       a.b()                                   notifyDataSetChanged: rebinds every row
//       a.c(int positionStart, int itemCount)   notifyItemRangeChanged: rebinds those rows
//     (a row count or view type that changed makes the list build its rows anew).
//   a0 (ViewHolder): public a0(View itemView); public final View itemView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = 0;

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private e_2 mAdapter;
    private LinearLayoutManager mLayout;
    private final ArrayList<a0> mHolders = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        mLayout = layout;
        // Rows are built inside this call; androidx builds and binds them on the next layout pass.
        populate();
    }

    public void setAdapter(e_2 adapter) {
        if (mAdapter != null) {
            mAdapter.a.views.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.a.views.add(this);
        }
        populate();
    }

    public e_2 getAdapter() {
        return mAdapter;
    }

    /** Creates, binds and places one holder per item: in a line, or in groups of spanCount. */
    @SuppressWarnings("unchecked")
    private void populate() {
        removeAllViews();
        mHolders.clear();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        boolean across = mLayout.orientation == HORIZONTAL;
        FrameLayout scroller = across ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(mLayout.orientation);
        scroller.addView(line, new LayoutParams(across ? WRAP : MATCH, across ? MATCH : WRAP));
        addView(scroller, new LayoutParams(MATCH, MATCH));
        LinearLayout group = null;
        // Every item is created and bound now, even off screen, and each holder keeps one
        // position. androidx binds only the rows near the screen and rebinds holders to new
        // positions as they scroll.
        for (int position = 0; position < mAdapter.a(); position++) {
            int viewType = mAdapter.c(position);
            a0 holder = mAdapter.e(this, viewType);
            holder.viewType = viewType;
            mHolders.add(holder);
            mAdapter.d(holder, position);
            if (mLayout.spanCount <= 1) {
                line.addView(holder.itemView);
                continue;
            }
            if (position % mLayout.spanCount == 0) {
                group = new LinearLayout(getContext());
                group.setOrientation(1 - mLayout.orientation);
                group.setWeightSum(mLayout.spanCount);
                line.addView(group, new LinearLayout.LayoutParams(across ? WRAP : MATCH, across ? MATCH : WRAP));
            }
            // Cells share the cross direction equally and keep their own length along the line.
            ViewGroup.LayoutParams own = holder.itemView.getLayoutParams();
            int length = own == null ? WRAP : across ? own.width : own.height;
            group.addView(holder.itemView, across
                    ? new LinearLayout.LayoutParams(length, 0, 1) : new LinearLayout.LayoutParams(0, length, 1));
        }
    }

    @SuppressWarnings("unchecked")
    private void onItemsChanged(int positionStart, int itemCount) {
        if (mHolders.size() != mAdapter.a()) {
            populate();
            return;
        }
        for (int position = Math.max(positionStart, 0);
                position < mHolders.size() && position - positionStart < itemCount; position++) {
            a0 holder = mHolders.get(position);
            if (holder.viewType != mAdapter.c(position)) {
                populate();
                return;
            }
            mAdapter.d(holder, position);
        }
    }

    /** Adapter. */
    public abstract static class e_2<VH extends a0> {

        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int a();

        public int c(int position) {
            return 0;
        }

        public abstract VH e(ViewGroup parent, int viewType);

        public abstract void d(VH holder, int position);
    }

    /** ViewHolder. */
    public abstract static class a0 {

        public final View itemView;
        int viewType;

        public a0(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Tells the RecyclerViews showing an adapter that its items changed. */
    public static class AdapterDataObservable {

        final ArrayList<RecyclerView> views = new ArrayList<>();

        public void b() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.onItemsChanged(0, Integer.MAX_VALUE);
            }
        }

        public void c(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.onItemsChanged(positionStart, itemCount);
            }
        }
    }
}
