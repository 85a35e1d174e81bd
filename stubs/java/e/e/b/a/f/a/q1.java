// Stand-in for the Google Mobile Ads SDK's internal settings manager (obfuscated name).
package e.e.b.a.f.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class q1 {
    private static q1 instance;

    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public Manager c;
    /** Initialization has started. */
    public boolean d;
    /** Initialization has finished. */
    public boolean e_3;
    public o1 g;

    public static synchronized q1 a() {
        if (instance == null) {
            instance = new q1();
        }
        return instance;
    }

    public InitializationStatus c() {
        return new InitializationStatus();
    }

    /** Makes the manager that the initialization talks to. */
    public void d(Context context) {
        if (c == null) {
            c = new Manager();
        }
    }

    /** The SDK version. */
    public String b() {
        return "0";
    }

    public static class Manager {
        public void m1(p1 callback) {
        }

        public void Y0(hd adapterCreator) {
        }

        public void a() {
        }

        public void h2(String appId, e.e.b.a.d.b_2<?> context) {
        }
    }
}
