/*
 * Runs the app's launch path as one Robolectric JUnit test. It starts the app-data server and
 * builds the splash activity. It then polls until the splash asks for another activity, builds
 * that one from the same intent, and prints every visible non-empty text in its view tree and in
 * any dialog shown over it. The server is stopped in a finally block, so it never outlives the
 * run, even when a step throws.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.AppDataServer;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app from its splash screen with the app-data server
 * stand-in on a free loopback port, follows it to the screen it reaches and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDataServer server = new AppDataServer().start();
        try {
            Activity activity = Robolectric.buildActivity(Pix_SplashScreen.class).setup().get();
            Intent next = null;
            // Polls at most 100 times at 50 ms each, about five seconds in all. Each round runs
            // queued main-looper work, so a successor started from a delayed post is still caught.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("The app stayed on " + activity.getClass().getSimpleName());
                return;
            }
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("The app reached " + screen.getClass().getSimpleName() + "; it shows:");
            print(screen.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Over it, a dialog shows:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk. An invisible view ends the walk for its whole subtree, and every line uses
     * the same indent, so the output does not show nesting.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
