// Stand-in for the filter engine's filter state: the filter the renderer applies now.
package com.seu.magicfilter.filter.helper;

public class FilterManager {
    public static FilterType currentType = FilterType.NONE;
}
