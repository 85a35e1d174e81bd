/*
 * Gives the filter lists a fixed array holding the enum's values from the first constant through
 * XPROII, in declaration order.
 */
package app.collage.filter.data;

import java.util.Arrays;

import com.seu.magicfilter.filter.helper.FilterType;

/**
 * The filters the filter lists offer: NONE first, then every filter up to XPROII in enum order.
 */
public class FilterData {

    public static final FilterType[] types = Arrays.copyOf(FilterType.values(), FilterType.XPROII.ordinal() + 1);
    /**
     * This is the same array object as types, not a copy.
     */
    public static final FilterType[] filterTypes = types;
}
