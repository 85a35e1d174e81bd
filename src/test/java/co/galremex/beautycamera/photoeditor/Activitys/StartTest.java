/*
 * Launches the app from its splash screen and checks that home opens in two cases: while a local
 * AppDataServer answers, and while HTTP is sent to a proxy port nobody listens on. With the server
 * up, the ad ids and promo preferences get filled. With no server, every id stays NA and
 * DIALOG_STATUS is "0". A further test stores answers where AdManager.loadAdConfig reads them and
 * calls it directly, to see which answers yield ids and which leave NA.
 */
package co.galremex.beautycamera.photoeditor.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ads.AdManager;
import app.collage.editor.HomeFragment;
import appdata.AppDataServer;
import co.galremex.beautycamera.photoeditor.Pix_Application;
import com.pix.beautycamera.photoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The ad ids are statics: each test starts with them as a fresh process has them. */
    @Before
    public void freshIds() throws Exception {
        // Every public static String field of AdManager counts as an ad id. Statics outlive a
        // test, so a prior test's ids would otherwise satisfy the asserts.
        for (Field f : adIds()) {
            f.set(null, "NA");
        }
    }

    @After
    public void clearProxy() {
        // Only the server-down test sets these. Clearing them after every test keeps the dead
        // proxy away from later tests in the same JVM.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static java.util.List<Field> adIds() {
        java.util.List<Field> ids = new java.util.ArrayList<>();
        for (Field f : AdManager.class.getFields()) {
            // Only fields whose type is exactly String are collected.
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                ids.add(f);
            }
        }
        return ids;
    }

    /** Launches the splash screen as a user's launch does and opens the screen it starts. */
    private Pix_MainActivity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(Pix_SplashScreen.class).setup().get();
        Intent next = null;
        // The splash starts home asynchronously, so this polls up to 200 rounds of 25 ms (about 5
        // s). Each round idles the looper so callbacks posted to it run.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash screen opened nothing", next);
        assertTrue(splash.isFinishing());
        assertEquals(Pix_MainActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from the splash's own intent so it sees whatever extras the splash set.
        Pix_MainActivity main = Robolectric.buildActivity(Pix_MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The home fragment must be attached and its layout inflated; finding the edit button
        // confirms the layout.
        assertTrue(main.m().b(HomeFragment.class.getName()) instanceof HomeFragment);
        assertNotNull(main.findViewById(R.id.edit));
        return main;
    }

    @Test
    public void startLoadsAppDataAndOpensHome() throws Exception {
        // The server is stopped even if launch throws.
        AppDataServer server = new AppDataServer().start();
        try {
            launch();
        } finally {
            server.stop();
        }
        // The values come from the server's answer; one id per network and format is sampled.
        assertEquals("admob-banner-1", AdManager.admobBannerId);
        assertEquals("fb-interstitial-3", AdManager.fbInterstitial3Id);
        assertEquals("appnext-native-1", AdManager.appnextNativeId);
        assertEquals("admob-app-open-1", AdManager.appOpenAdId);
        assertEquals("fb-native-1", AdManager.fbNativeAdId);
        assertEquals("on", Pix_Application.getPref("DIALOG_STATUS"));
        assertEquals("Other App", Pix_Application.getPref("DIALOG_NAME"));
        // DIALOG_STATUS "on" shows the promo dialog on the main screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The app-open manager heard ON_START and asked for an ad, which the plain stand-in never fills.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("Can not show ad.")));
    }

    @Test
    public void serverDownStillOpensHomeWithNoAds() throws Exception {
        int port;
        // Binding port 0 takes a free loopback port. Closing it at once leaves that port with no
        // listener.
        try (ServerSocket dead = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = dead.getLocalPort();
        }
        // Points the JVM's HTTP proxy at the dead port so the app-data request cannot connect.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        launch();
        // With no answer every id keeps NA; the field name serves as the failure message.
        for (Field f : adIds()) {
            assertEquals(f.getName(), "NA", f.get(null));
        }
        assertEquals("0", Pix_Application.getPref("DIALOG_STATUS"));
    }

    private static void config(String response) {
        Context context = RuntimeEnvironment.getApplication();
        // loadAdConfig reads the answer saved under responseString in AuthPref, so the test writes
        // there and calls it without any network.
        context.getSharedPreferences("AuthPref", 0).edit().putString("responseString", response).commit();
        AdManager.loadAdConfig(context);
    }

    @Test
    public void loadAdConfigGivesNaWithoutAGoodAnswer() {
        String full = "{\"status\":200,\"result\":[{\"admob_banner\":\"b\",\"fb_interstitial\":\"f\",\"al_native\":\"n\"}]}";
        // The bad answers are a non-200 status, an empty result array, a missing result and a
        // missing status. Each follows a full answer, so NA shows the earlier ids were cleared
        // rather than never set.
        for (String bad : new String[]{"{\"status\":404,\"result\":[{\"admob_banner\":\"b\"}]}",
                "{\"status\":200,\"result\":[]}", "{\"status\":200}", "{\"result\":[{\"admob_banner\":\"b\"}]}"}) {
            config(full);
            assertEquals("b", AdManager.admobBannerId);
            config(bad);
            assertEquals(bad, "NA", AdManager.admobBannerId);
            assertEquals(bad, "NA", AdManager.fbInterstitialId);
            assertEquals(bad, "NA", AdManager.appnextNativeId);
        }
        // Keys absent from the answer give "NA".
        config("{\"status\":200,\"result\":[{\"fb_banner\":\"fb\"}]}");
        assertEquals("fb", AdManager.fbBannerId);
        assertEquals("NA", AdManager.admobBannerId);
        assertEquals("NA", AdManager.appOpenAdId);
        assertEquals("NA", AdManager.fbInterstitial3Id);
    }
}
