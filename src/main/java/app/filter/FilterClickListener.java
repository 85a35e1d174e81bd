/*
 * Handles a tap on one filter row by moving the adapter's selection to its position and passing
 * that position's FilterType to the adapter's listener.
 */
package app.filter;

import android.util.Log;
import android.view.View;

import common.util.TextBuilderUtils;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the already selected row returns before any redraw or callback.
        if(this.adapter.selectedPosition == position) return;
        Log.e("CALL", TextBuilderUtils.newStringBuilder("FilterAdapter :- ").append(position).toString());
        this.adapter.selectFilter(position);
        this.adapter.listener.onFilterSelected(this.adapter.filters[position]);
    }
}
