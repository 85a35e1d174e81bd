// Stand-in for the view-binding helper under its second name; no generated bindings exist, so it binds nothing.
package binding;

import android.view.View;

public final class ViewBinder {
    private ViewBinder() {
    }

    public static void bind(Object target, View source) {
    }
}
