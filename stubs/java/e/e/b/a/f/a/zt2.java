// Stand-in for the Google Mobile Ads SDK's internal native ad loader factory (obfuscated name).
package e.e.b.a.f.a;

import android.content.Context;

public class zt2 {
    public zt2(cu2 clientFactory, Context context, String adUnitId, hd adapterCreator) {
    }

    /** Makes the loader builder. */
    public q d(Context context, boolean ignored) {
        return new q();
    }
}
