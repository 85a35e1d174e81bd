// Stand-in for the Google Mobile Ads SDK's native ad loader (obfuscated name).
package e.e.b.a.a;

import android.content.Context;

import e.e.b.a.f.a.gt2;
import e.e.b.a.f.a.y1;

public class e_2 {
    public final gt2 a;
    public final Context b;
    public final y1 c;

    public e_2(Context context, y1 loader, gt2 requestMapper) {
        this.b = context;
        this.c = loader;
        this.a = requestMapper;
    }
}
