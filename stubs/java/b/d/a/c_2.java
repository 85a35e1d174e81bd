// Stand-in for androidx.browser.customtabs.CustomTabsIntent under its obfuscated name b.d.a.c_2:
// a(context, uri) (launchUrl) starts intent a for the uri.
package b.d.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class c_2 {

    public final Intent a;
    final Bundle startAnimationBundle;

    public c_2(Intent intent, Bundle startAnimationBundle) {
        this.a = intent;
        this.startAnimationBundle = startAnimationBundle;
    }

    public void a(Context context, Uri url) {
        a.setData(url);
        context.startActivity(a, startAnimationBundle);
    }
}
