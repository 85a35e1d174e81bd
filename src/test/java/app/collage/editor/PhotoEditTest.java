/*
 * Drives the single-photo editor end to end under Robolectric. openEditor writes a one-colour PNG,
 * walks from the home screen's edit button through a faked gallery result into SubActivity, and
 * returns the editor fragment. Each test then moves sliders through release, reads the displayed
 * pixel through shown, and reads editState.bitmap for what has been committed, so the image on
 * screen and the committed image are checked separately. Background work is awaited by polling and
 * idling the main looper, not by blocking on it.
 */
package app.collage.editor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {
    /**
     * Every channel sits far from 0 and 255, so a +50 brightness shift cannot clip: 120/80/40
     * becomes exactly 170/130/90.
     */
    static final int PHOTO = Color.rgb(120, 80, 40);

    /** Home "edit" → the gallery's pick of one photo → PhotoEditFragment in SubActivity. */
    private static PhotoEditFragment openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, so the flow runs without stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG at quality 100 is lossless, so every decoded pixel is exactly PHOTO, which the
            // exact-equality asserts rely on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pix_MainActivity main = Robolectric.buildActivity(Pix_MainActivity.class).setup().get();
        // Runs work posted during setup before the button is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.edit).performClick();
        // The gallery is never started; its request intent is answered directly with the one path
        // under "selected_images".
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selected_images", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // SubActivity is built from the intent Pix_MainActivity started after handling the result,
        // so it gets whatever extras that handler added.
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return (PhotoEditFragment) sub.m().b(PhotoEditFragment.class.getName());
    }

    /**
     * Setting progress alone does not call onStopTrackingTouch, so the listener is called by hand.
     * The loop stops as soon as the bar is enabled again, waiting at most about 300 × 10 ms. The
     * helper therefore relies on the bar being disabled while the adjustment runs. If the bar
     * never re-enables, the helper returns anyway and the following asserts fail.
     */
    private static void release(PhotoEditFragment editor, int panel, int progress) throws Exception {
        editor.rootView.findViewById(R.id.scene).performClick();
        editor.rootView.findViewById(panel).performClick();
        SeekBar bar = editor.sceneSeekBar;
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        for (int i = 0; i < 300 && !bar.isEnabled(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The photo is uniform, so pixel (5,5), well inside the 60×40 image, stands for all of it.
     */
    private static int shown(PhotoEditFragment editor) {
        return ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static void touch(PhotoEditFragment editor, int action) {
        // Only the action matters to the compare view, so both events use time 0 and point (1,1).
        editor.compareView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void editAdjustCompareAndSave() throws Exception {
        PhotoEditFragment editor = openEditor();
        // Brightness at 50 adds 50 per channel: (120,80,40) is displayed as (170,130,90).
        release(editor, R.id.brightness, 50);
        assertEquals(Color.rgb(170, 130, 90), shown(editor));
        // A release changes only the displayed bitmap; editState.bitmap keeps the original until
        // Done.
        assertEquals(PHOTO, editor.editState.bitmap.getPixel(5, 5));
        // While the compare view is pressed the unadjusted photo is displayed; lifting brings the
        // adjusted one back.
        touch(editor, MotionEvent.ACTION_DOWN);
        assertEquals(PHOTO, shown(editor));
        touch(editor, MotionEvent.ACTION_UP);
        assertEquals(Color.rgb(170, 130, 90), shown(editor));

        // The first Done commits the scene adjustment and leaves the panel. The second, from the
        // top level, saves and starts the result screen; the test needs both.
        editor.rootView.findViewById(R.id.done_effect).performClick();
        editor.rootView.findViewById(R.id.done_effect).performClick();
        ShadowLooper.idleMainLooper();
        Intent result = shadowOf(editor.j()).getNextStartedActivity();
        assertEquals(ResultFragment.class.getName(), result.getAction());
        String path = result.getStringExtra("frameLayout");
        // The path is also passed as the assert message, so a failure prints where the file went.
        assertTrue(path, path.contains("Pictures/Candy Beauty Selfie Live Camera/"));
        int saved = BitmapFactory.decodeFile(path).getPixel(5, 5);
        // A tolerance of 3 per channel allows for rounding in the saved file; green is left
        // unchecked.
        assertEquals(170, Color.red(saved), 3);
        assertEquals(90, Color.blue(saved), 3);
    }

    @Test
    public void defaultsAreIdentityAndContrastIsNeverZero() throws Exception {
        PhotoEditFragment editor = openEditor();
        // Vignette at 0 leaves the photo exactly as it was.
        release(editor, R.id.vignette, 0);
        assertEquals(PHOTO, shown(editor));
        // A contrast of 0 is raised to 1 in both the bar and adjustValues[1], and 1 is contrast's
        // no-change value, so the photo stays PHOTO.
        release(editor, R.id.contrast, 0);
        assertEquals(1, editor.sceneSeekBar.getProgress());
        assertEquals(1, (int) editor.adjustValues.get(1));
        assertEquals(PHOTO, shown(editor));
    }

    @Test
    public void sceneDoneCommitsTheImageAsTheSlidersLeaveIt() throws Exception {
        PhotoEditFragment editor = openEditor();
        View done = editor.rootView.findViewById(R.id.done_effect);
        // Scene followed by Done, with no slider moved, commits nothing and keeps the original
        // pixel.
        editor.rootView.findViewById(R.id.scene).performClick();
        done.performClick();
        assertEquals(PHOTO, editor.editState.bitmap.getPixel(5, 5));
        // Done right after a release, on a worker that starts late, commits the whole adjustment.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            SystemClock.sleep(200);
            task.run();
        }).start());
        editor.rootView.findViewById(R.id.scene).performClick();
        editor.rootView.findViewById(R.id.brightness).performClick();
        SeekBar bar = editor.sceneSeekBar;
        bar.setProgress(50);
        // Unlike release, this step does not poll, so Done follows the release at once.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        done.performClick();
        assertEquals(Color.rgb(170, 130, 90), editor.editState.bitmap.getPixel(5, 5));
    }

    @Test
    public void resetRestoresTheDecodedPhoto() throws Exception {
        PhotoEditFragment editor = openEditor();
        // Saturation at 5 on this non-grey colour changes the committed pixel, which the next
        // assert checks.
        release(editor, R.id.saturation, 5);
        editor.rootView.findViewById(R.id.done_effect).performClick();
        int committed = editor.editState.bitmap.getPixel(5, 5);
        assertTrue(committed != PHOTO);
        // A committed adjustment is not applied again by the next release at a default.
        release(editor, R.id.contrast, 1);
        // Contrast at 1 is the identity and the committed saturation is not layered on again, so
        // the display still equals the committed pixel.
        assertEquals(committed, shown(editor));
        // Reset asks for confirmation first; only the positive button restores the photo.
        shadowOf(editor.j()).clickMenuItem(R.id.action_reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PHOTO, editor.editState.bitmap.getPixel(5, 5));
        assertEquals(PHOTO, shown(editor));
        // All six slider values return to their defaults: indices 1 and 2 to 1, the rest to 0.
        assertEquals(Arrays.asList(0, 1, 1, 0, 0, 0), editor.adjustValues);
    }

    @Test
    public void doneKeepsTheChosenFrameInTheImage() throws Exception {
        PhotoEditFragment editor = openEditor();
        editor.rootView.findViewById(R.id.frame).performClick();
        // The first row of the frame list (its rows sit in a scroller's line), frame_low1.
        ((android.view.ViewGroup) ((android.view.ViewGroup) editor.frameRecycler.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // Lets the frame sticker be added and laid out, so its width can be read.
        ShadowLooper.idleMainLooper();
        int w = editor.stickerLayer.getWidth(), h = editor.stickerLayer.getHeight();
        // The frame sticker spans the sticker layer's full width.
        assertEquals(w, editor.activeSticker.getWidth());
        editor.rootView.findViewById(R.id.done_effect).performClick();
        // Done draws the sticker into the bitmap and empties the layer.
        assertEquals(0, editor.stickerLayer.getChildCount());
        // The frame lies over the photo edge to edge.
        Bitmap framed = editor.editState.bitmap;
        // The corners (1,1) and (w-2,h-2) carry the frame's colour while the centre stays PHOTO,
        // so the frame was drawn at layer size over the whole image.
        assertEquals(Color.rgb(0xe5, 0xa9, 0x50), framed.getPixel(1, 1));
        assertEquals(Color.rgb(0xe5, 0xa9, 0x50), framed.getPixel(w - 2, h - 2));
        assertEquals(PHOTO, framed.getPixel(w / 2, h / 2));
    }
}
