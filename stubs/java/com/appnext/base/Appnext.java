// Stand-in for the Appnext SDK's Appnext entry point: nothing to set up.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
