/*
 * Exercises the photo editor's crop round trip. openEditor writes a 400x300 PNG, blue on the left
 * half and red on the right, and starts SubActivity with the photo-edit action and that path.
 * openFor clicks a button and builds the screen the editor asked for from the request intent.
 * waitUntilFinished polls until that screen finishes with RESULT_OK. handBack delivers the result
 * to the editor and checks that the bitmap arrives through the static BaseActivity.appConfig. The
 * helpers are static, so FilterScreenTest reuses them.
 */
package app.collage.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import app.ui.nav.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor's crop button opens the crop screen for request 101 and gets its crop back. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /** The photo editor on a 400x300 picture, opened as the main screen opens it. */
    static SubActivity openEditor() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Canvas right = new Canvas(picture);
        // Clipping to the right half before drawColor paints only x 200 to 399 red, so pixel (5,
        // 5) is blue, which the flip check depends on.
        right.clipRect(200, 0, 400, 300);
        right.drawColor(Color.RED);
        // A fixed name in the app's cache folder, overwritten on each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle extras = new Bundle();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        extras.putStringArrayList("selected_images", paths);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class);
        intent.setAction(PhotoEditFragment.class.getName());
        intent.putExtras(extras);
        SubActivity editor = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        // Drains the main looper so work posted while the editor was created has run before the
        // editor is returned.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    static PhotoEditFragment photoEditor(SubActivity editor) {
        return (PhotoEditFragment) editor.m().b(PhotoEditFragment.class.getName());
    }

    /** Clicks the button with the given id on the editor and starts the screen it asked for. */
    static SubActivity openFor(SubActivity editor, int buttonId) {
        editor.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        // The request must use code 101; any other code fails here.
        assertEquals(101, asked.requestCode);
        // Robolectric only records the request, so the asked-for screen is built by hand from the
        // same intent.
        SubActivity screen = Robolectric.buildActivity(SubActivity.class, asked.intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static void waitUntilFinished(Activity screen) throws InterruptedException {
        // At most 100 polls of 20 ms each, about two seconds, so a finish that comes after
        // background work posts back is still caught.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** The result goes back as the system hands it: to the opener's onActivityResult. */
    static Bitmap handBack(SubActivity editor, SubActivity screen) {
        // Read before the hand-back. Afterwards, the editor must hold this exact object, not a
        // copy, both in its state and in its image view.
        Bitmap result = BaseActivity.appConfig.bitmap;
        // The screen's launch intent is the request intent, which receiveResult matches against
        // the recorded request.
        shadowOf(editor).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertSame(result, photoEditor(editor).editState.bitmap);
        assertSame(result, ((BitmapDrawable) photoEditor(editor).mainImage.getDrawable()).getBitmap());
        return result;
    }

    @Test
    public void cropWithRatioGoesBackToTheEditor() throws Exception {
        SubActivity editor = openEditor();
        SubActivity crop = openFor(editor, R.id.edit);
        // A second press of either flip gives the photo back as it was.
        com.isseiaoki.simplecropview.CropImageView view = crop.findViewById(R.id.cropImageView);
        // Two presses of the same flip must bring pixel (5, 5) back to blue. A single horizontal
        // flip would put red there.
        for (int flip : new int[] {R.id.vflip, R.id.hflip}) {
            crop.findViewById(flip).performClick();
            crop.findViewById(flip).performClick();
            assertEquals(Color.BLUE, view.getImageBitmap().getPixel(5, 5));
        }
        crop.findViewById(R.id.button16_9).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        waitUntilFinished(crop);
        Bitmap cropped = handBack(editor, crop);
        // Checks 16 * height == 9 * width within 16. For a crop 400 wide, a height of 225 gives
        // 3600 on both sides, and the tolerance absorbs about a pixel of rounding.
        assertEquals(16 * cropped.getHeight(), 9 * cropped.getWidth(), 16);
        // The editor's box takes the crop's shape.
        android.view.ViewGroup.LayoutParams box = photoEditor(editor).mainLayout.getLayoutParams();
        // The same 16:9 check, applied to the editor box's layout size.
        assertEquals(16 * box.height, 9 * box.width, 16);
    }
}
