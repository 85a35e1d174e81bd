// Stand-in for the Audience Network SDK's AudienceNetworkAds: initializing only records that it was done.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        public void initialize() {
            // Sets the flag at once, while the SDK initializes asynchronously.
            initialized = true;
        }
    }
}
