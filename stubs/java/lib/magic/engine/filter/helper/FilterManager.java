// Stand-in for the filter engine's filter state: the filter the renderer applies now.
package lib.magic.engine.filter.helper;

public class FilterManager {
    public static FilterType currentType = FilterType.NONE;
}
