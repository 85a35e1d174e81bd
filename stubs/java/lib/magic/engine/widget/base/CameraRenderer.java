// Stand-in for the filter engine's renderer view (a GL renderer in the library): records the filter set on it.
package lib.magic.engine.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import lib.magic.engine.filter.helper.FilterManager;
import lib.magic.engine.filter.helper.FilterType;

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
