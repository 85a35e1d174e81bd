/*
 * Sets up the app process: it opens the "selfiecamera" preferences into static fields read by
 * getPref, initializes OneSignal from manifest meta-data, runs the Mobile Ads settings setup under
 * the settings manager's lock, initializes Audience Network and Appnext, and creates the
 * AppOpenManager. attachBaseContext installs MultiDex before onCreate runs. OneSignal errors are
 * caught and printed and a RemoteException from the Mobile Ads setup is logged, so startup
 * continues past either.
 */
package co.galremex.beautycamera.photoeditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appnext.base.Appnext;
import com.facebook.ads.AudienceNetworkAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import e.e.b.a.c.l;
import e.e.b.a.f.a.an;
import e.e.b.a.f.a.dd;
import e.e.b.a.f.a.e3;
import e.e.b.a.f.a.hd;
import e.e.b.a.f.a.n1;
import e.e.b.a.f.a.o1;
import e.e.b.a.f.a.p1;
import e.e.b.a.f.a.q1;
import e.e.b.a.f.a.w2;
import e.g.OneSignal;

import java.util.ArrayList;

public class Pix_Application extends MultiDexApplication {


    /**
     * Assigned in onCreate; calling getPref before that throws a NullPointerException.
     */
    public static SharedPreferences prefs;
    /**
     * One editor is shared by the whole process; its changes need apply or commit to be saved.
     */
    public static SharedPreferences.Editor prefsEditor;

    static {
        new ArrayList<>();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        prefs = getSharedPreferences("selfiecamera", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // initialize one signal
        OneSignal.Builder builder = new OneSignal.Builder(this, null);
        builder.e_3 = OneSignal.OSInFocusDisplayOption.Notification;
        builder.d = true;
        OneSignal.H = builder;
        Context context = builder.a;
        builder.a = null;
        try {
            // If the app declares no meta-data, metaData is null and the next line throws; the
            // Throwable catch absorbs that, and OneSignal is then not initialized.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // drop the 4-character prefix of the project number
            String googleProjectNumber = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            OneSignal.Builder initBuilder = OneSignal.H;
            OneSignal.init(context, googleProjectNumber, appId, initBuilder.b, initBuilder.c);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // initialize admob
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        q1 settingManager = q1.a();
        synchronized (settingManager.b) {
            if (settingManager.d) {
                // In this branch the listener is only added to the list; none of the setup below
                // runs.
                q1.a().a.add(listener);
            } else if (settingManager.e_3) {
                settingManager.c();
            } else {
                settingManager.d = true;
                q1.a().a.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (dd.b == null) {
                        dd.b = new dd();
                    }
                    dd.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.m1(new p1(settingManager));
                    settingManager.c.Y0(new hd());
                    settingManager.c.a();
                    settingManager.c.h2(null, new e.e.b.a.d.b_2<>(null));
                    e3.a(this);
                    w2<Boolean> initFlag = e3.c3;
                    // The unavailable-session message is logged, and the listener is posted to run
                    // later, only when the flag reads false and settingManager.b() does not end
                    // with "0".
                    if (!e.e.b.a.f.a.b_2.d.c.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        l.F2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new o1(settingManager);
                        an.b.post(new n1(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    // Logged and ignored, so the Facebook and Appnext setup still runs.
                    l.U2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Initialize facebook audience network sdk
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .initialize();
        }

        // Initialize appnext

        Appnext.init(this);

        // The instance is not stored; it stays reachable through the activity lifecycle callbacks
        // it registers in its constructor.
        new AppOpenManager(this);

    }

    public static String getPref(String name) {
        // A missing key returns "0" rather than null.
        return prefs.getString(name, "0");
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the classes in the secondary dex files are available to the SDK
        // setup above.
        MultiDex.install(this);
    }


}
