/*
 * Robolectric tests of the home screen cover each button's target, permission requests and their
 * replay, the share and privacy intents, the once-a-day promo dialog, step-by-step back in the
 * collage editor, and the photo editor's menu. The static helpers here are shared with the exit,
 * game and camera tests, which reach their screens through home. Tests that open features call
 * grant first. Without the camera and storage permissions, the buttons request them instead of
 * starting anything.
 */
package co.galremex.beautycamera.photoeditor.Activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import co.galremex.beautycamera.gallery.ui.GalleryActivity;
import co.galremex.beautycamera.photoeditor.Game.GamePlay;
import co.galremex.beautycamera.photoeditor.MagicCamera.ui.CameraActivity;
import co.galremex.beautycamera.photoeditor.Pix_Application;
import com.pix.beautycamera.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.collage.editor.CollageEditorFragment;
import app.collage.editor.MyWorksFragment;
import app.collage.editor.PhotoEditFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup runs create, start and resume. Idling the main looper afterwards lets work posted
     * during startup run before the caller inspects the screen.
     */
    public static Pix_MainActivity start() {
        Pix_MainActivity a = Robolectric.buildActivity(Pix_MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Returns the intent the click started, or null if none. The shadow's queue is consumed, so a
     * tap that starts nothing returns null even after earlier taps started something.
     */
    public static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The grant applies to the whole application for the rest of the test, so it must come before
     * the tap whose permission check it should satisfy.
     */
    public static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The gallery opened by a home button hands back one photo. */
    static void pick(Pix_MainActivity a, int button) throws Exception {
        a.findViewById(button).performClick();
        // The button starts the gallery for a result, and that intent is kept to address the
        // reply.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // A real 20x20 PNG on disk, so code that decodes the returned path gets a bitmap.
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // Replies as the gallery would, with RESULT_OK and the chosen paths under selected_images.
        // The looper is then idled so whatever the result opens is in place.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images", paths));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Registers an activity in package pkg that answers intent. Without this, the package manager
     * resolves nothing. The privacy test relies on that to show the browser intent is started only
     * once some app can handle it.
     */
    static void resolve(Activity a, Intent intent, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void eachButtonOpensItsScreen() {
        grant();
        Pix_MainActivity a = start();
        Intent edit = tap(a, R.id.edit);
        assertEquals(GalleryActivity.class.getName(), edit.getComponent().getClassName());
        // The product is 1 only if both extras are 1, so a single photo must be both required and
        // allowed.
        assertEquals(1, edit.getIntExtra("exact_select_images", 0) * edit.getIntExtra("max_select_images", 0));
        assertEquals(1, Pix_MainActivity.pickMode);
        // Collage allows up to 9 photos. Scrapbook's intent is not inspected; only the pickMode of
        // 3 it sets is checked.
        assertEquals(9, tap(a, R.id.collage).getIntExtra("max_select_images", 0));
        assertEquals(2, Pix_MainActivity.pickMode);
        tap(a, R.id.scrapbook);
        assertEquals(3, Pix_MainActivity.pickMode);
        assertEquals(CameraActivity.class.getName(), tap(a, R.id.camera).getComponent().getClassName());
        assertEquals(GamePlay.class.getName(), tap(a, R.id.game).getComponent().getClassName());
        // The folder button opens My Works by naming the fragment class in the intent's action.
        assertEquals(MyWorksFragment.class.getName(), tap(a, R.id.folder).getAction());
    }

    @Test
    public void missingPermissionIsRequestedAndTheGrantReplaysTheFeature() {
        Pix_MainActivity a = start();
        tap(a, R.id.camera);
        // Without grants, each feature requests permissions under its own code: 102 for camera,
        // 101 for edit.
        assertEquals(102, shadowOf(a).getLastRequestedPermission().requestCode);
        tap(a, R.id.edit);
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        grant();
        // Answering request 101 with result 0 (PERMISSION_GRANTED) replays the edit feature. It
        // now starts the gallery for a result with request code 501.
        a.onRequestPermissionsResult(101, new String[1], new int[]{0});
        assertEquals(501, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void shareOpensTheChooserAndPrivacyTheBrowser() {
        Pix_MainActivity a = start();
        // Share starts a chooser, and the send intent carrying the store link is its EXTRA_INTENT.
        Intent send = tap(a, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try this photo editor: https://play.google.com/store/apps/details?id=com.pix.beautycamera.photoeditor",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // With no app able to view the privacy page, the tap starts nothing.
        assertNull(tap(a, R.id.privacy));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"));
        resolve(a, view, "browser");
        assertEquals(view.getData(), tap(a, R.id.privacy).getData());
    }

    /**
     * Looks the view up in the most recently shown dialog, which after startOn is the promo dialog
     * if one appeared.
     */
    static TextView promo(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
    /**
     * Stores day as the day the promo was last shown and forgets earlier dialogs. Reusing the
     * stored value suppresses the dialog, while "0", which equals no day of the month, lets it
     * show again.
     */
    static Pix_MainActivity startOn(String day) {
        Pix_Application.prefsEditor.putString("today", day).commit();
        ShadowDialog.reset();
        return start();
    }

    @Test
    public void promoDialogShowsOncePerDayOfTheMonth() {
        // The promo shows only while DIALOG_STATUS is "on", and DIALOG_LINK names the advertised
        // package.
        Pix_Application.prefsEditor.putString("DIALOG_STATUS", "on").putString("DIALOG_LINK", "promo.app").commit();
        Pix_MainActivity a = start();
        // With the package not installed, yes opens its store page and dismisses the dialog.
        promo(R.id.yes).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=promo.app", shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restarting on the day just recorded shows no dialog at all.
        startOn(Pix_Application.prefs.getString("today", ""));
        assertNull(ShadowDialog.getLatestDialog());

        // Another day, with the package installed: "Open" launches it.
        PackageInfo info = new PackageInfo();
        info.packageName = "promo.app";
        shadowOf(a.getPackageManager()).installPackage(info);
        // The package is both installed and given a launcher activity, so the package manager
        // knows it and can resolve its launch intent.
        resolve(a, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("promo.app"), "promo.app");
        Pix_MainActivity b = startOn("0");
        assertEquals("Open", promo(R.id.yes).getText().toString());
        promo(R.id.yes).performClick();
        assertEquals("promo.app", shadowOf(b).getNextStartedActivity().getComponent().getPackageName());

        Pix_MainActivity c = startOn("0");
        // tv_okay on the promo finishes the home screen.
        promo(R.id.tv_okay).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void backClosesTheCollageEditorStepByStepThenOpensTheExitScreen() throws Exception {
        grant();
        Pix_MainActivity a = start();
        // Picking for collage opens the collage editor as a fragment inside the main activity.
        pick(a, R.id.collage);
        CollageEditorFragment editor = (CollageEditorFragment) a.m().b(CollageEditorFragment.class.getName());
        // Tapping the first cell opens its panel. Each confirmed back then closes one layer: first
        // the cell panel, then the colour panel (returning to the background panel), and finally
        // the editor itself.
        editor.currentItem.cells.get(0).imageView.performClick();
        assertEquals(View.VISIBLE, editor.currentPanel.getVisibility());
        confirmBack(a);
        assertEquals(View.GONE, editor.currentPanel.getVisibility());
        editor.colorOpenButton.performClick();
        confirmBack(a);
        assertEquals(View.GONE, editor.bgColorPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.bgPanel.getVisibility());
        assertSame(editor, a.m().b(CollageEditorFragment.class.getName()));
        confirmBack(a);
        assertNull(a.m().b(CollageEditorFragment.class.getName()));

        // With no editor left, back starts the exit screen and finishes home.
        a.onBackPressed();
        assertEquals(Pix_ExitActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Back in the editor asks for confirmation. Clicking terms_condition in that dialog confirms,
     * and idling lets the resulting change complete.
     */
    static void confirmBack(Pix_MainActivity a) {
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.terms_condition).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editorMenuResetAsksAndDoneGoesHomeWithClearTop() throws Exception {
        grant();
        Pix_MainActivity a = start();
        pick(a, R.id.edit);
        // Edit opens the photo editor in SubActivity, naming the fragment class in the action.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditFragment.class.getName(), open.getAction());
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, open).setup().get();
        // clickMenuItem returns true when the item was handled. Reset only asks, showing a
        // confirmation dialog with the deletion warning.
        assertTrue(shadowOf(sub).clickMenuItem(R.id.action_reset));
        assertEquals(sub.getString(R.string.all_changes_will_be_deleted),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shadowOf(sub).clickMenuItem(R.id.action_done));
        Intent home = shadowOf(sub).getNextStartedActivity();
        assertEquals(Pix_MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly FLAG_ACTIVITY_CLEAR_TOP, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }
}
