// Stand-in for androidx.core.content.ContextCompat under its obfuscated name b.i.c.a_2: b = getColor.
package b.i.c;

import android.content.Context;

public class a_2 {

    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
