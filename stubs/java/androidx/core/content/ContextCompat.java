// Stand-in for androidx.core.content.ContextCompat: colours and permission checks.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    /**
     * Calls Context.getColor directly, which needs API 23; ContextCompat also handles older
     * versions.
     */
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
