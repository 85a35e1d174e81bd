// Stand-in for the Google Mobile Ads SDK's AdView (obfuscated name): never fills.
package e.e.b.a.a;

import android.content.Context;

public class i extends k {
    public i(Context context) {
        super(context);
    }
}
