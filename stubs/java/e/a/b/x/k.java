// Stand-in for the request library's cache-directory supplier.
package e.a.b.x;

import android.content.Context;

import java.io.File;

public class k {
    public final Context context;
    public File dir;

    public k(Context context) {
        this.context = context;
    }

    /** The cache directory, made on first use. */
    public synchronized File a() {
        if (dir == null) {
            dir = new File(context.getCacheDir(), "volley");
        }
        return dir;
    }
}
