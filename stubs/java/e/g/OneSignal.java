// Stand-in for the OneSignal push SDK (obfuscated package): does nothing.
package e.g;

import android.content.Context;

public class OneSignal {
    public static Builder H;

    /**
     * The body is empty in this stub, while the OneSignal SDK registers the device for push here.
     */
    public static void init(Context context, String googleProjectNumber, String appId, Object notificationOpenedHandler, Object notificationReceivedHandler) {
    }

    public static class Builder {
        public Context a;
        public Object b;
        public Object c;
        public boolean d;
        public OSInFocusDisplayOption e_3;

        public Builder(Context context, Object notificationOpenedHandler) {
            this.a = context;
            this.b = notificationOpenedHandler;
        }
    }

    public enum OSInFocusDisplayOption {
        Notification
    }
}
