// Stand-in for the view-binding helper; no generated bindings exist, so it binds nothing.
package c;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static void a(Object target, View source) {
    }
}
