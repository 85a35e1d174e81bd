// Stand-in for the filter engine's renderer view (a GL renderer in the library): records the filter set on it.
package com.seu.magicfilter.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seu.magicfilter.filter.helper.FilterManager;
import com.seu.magicfilter.filter.helper.FilterType;

public class CameraRenderer extends ImageView {
    public FilterType filter = FilterType.NONE;

    public CameraRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(FilterType type) {
        filter = type;
        FilterManager.currentType = type;
    }
}
