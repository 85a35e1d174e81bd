/*
 * Static helpers that inflate a layout with the parent view's context, passing root and
 * attachToRoot straight to the inflater, and wrap a string in a new StringBuilder; newBuilder only
 * delegates to newStringBuilder.
 */
package common.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared helpers for building strings and inflating rows.
 */
public class TextBuilderUtils {

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return newStringBuilder(text);
    }
}
