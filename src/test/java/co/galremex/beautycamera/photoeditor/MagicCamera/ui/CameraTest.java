/*
 * Follows a photo from the camera screen into the editor. Capture must write a non-empty file and
 * open PhotoEditFragment in SubActivity with the Camera extra set. Resetting the editor keeps that
 * file, but leaving the editor deletes it and sets CameraActivity.pendingBackNavigation. The
 * camera's restart and resume clear that counter, and only then is back checked to finish the
 * camera.
 */
package co.galremex.beautycamera.photoeditor.MagicCamera.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import app.collage.editor.PhotoEditFragment;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void captureOpensTheEditorAndBackDeletesIt() throws Exception {
        // Both grants are needed before the tap, or home would request permissions and start
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Pix_MainActivity main = Robolectric.buildActivity(Pix_MainActivity.class).setup().get();
        main.findViewById(R.id.camera).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());

        // The controller is kept so the camera can be paused, stopped and later restarted, as when
        // the editor covers it and is left.
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, open).setup();
        camera.get().findViewById(R.id.btn_capture).performClick();
        Intent edit = shadowOf(camera.get()).getNextStartedActivity();
        assertEquals(PhotoEditFragment.class.getName(), edit.getAction());
        assertTrue(edit.getBooleanExtra("Camera", false));
        ArrayList<String> paths = edit.getStringArrayListExtra("selected_images");
        File shot = new File(paths.get(0));
        // The path is the failure message, and a length above zero shows the capture really wrote
        // image data.
        assertTrue(shot.getPath(), shot.length() > 0);

        // The camera goes to the background before the editor is built, as it would while covered.
        camera.pause().stop();
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        PhotoEditFragment editor = (PhotoEditFragment) sub.m().b(PhotoEditFragment.class.getName());
        // Reset keeps the editor open, so the shot stays until the editor is left.
        shadowOf(sub).clickMenuItem(R.id.action_reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shot.exists());
        assertNotNull(editor.editState.bitmap);
        sub.onBackPressed();
        assertTrue(sub.isFinishing());
        assertFalse(shot.exists());
        // Leaving the editor of a camera shot sets the counter to 2, and the camera's restart and
        // resume bring it back to 0.
        assertEquals(2, CameraActivity.pendingBackNavigation);

        camera.restart().resume();
        assertEquals(0, CameraActivity.pendingBackNavigation);
        camera.get().onBackPressed();
        assertTrue(camera.get().isFinishing());
    }
}
