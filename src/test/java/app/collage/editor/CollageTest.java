/*
 * Drives the collage editor end to end under Robolectric on a 360x640 dp screen. open() starts the
 * home activity, clicks the collage entry, answers the gallery request with generated solid-colour
 * PNG files and looks up the editor. Tests act through clicks and synthetic touches and check
 * results by colour: shown() renders a cell's view and reads its centre pixel, and near() allows a
 * per-channel difference below 12. settle() must follow any step that decodes images, because
 * decoded bitmaps arrive on later main-looper turns.
 */
package app.collage.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pix.beautycamera.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.collage.model.EditState;
import app.collage.util.BitmapCapturer;
import app.collage.view.StickerView2;
import app.ui.nav.BaseActivity;
import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Collage from the home screen: gallery pick → CollageEditorFragment → Done saves the collage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CollageTest {

    /**
     * Both fields are set only by open(), so every test calls it before using them.
     */
    Pix_MainActivity activity;
    CollageEditorFragment editor;

    /** Home → Collage → the gallery returns one solid-colour photo per colour. */
    void open(int... colors) throws Exception {
        // Granted before the activity is created, so the permission is already held when the home
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Pix_MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.collage).performClick();
        pick(colors);
        // The lookup key is the editor's class name. If the pick did not open the editor, the cast
        // of null passes, editor stays null and later steps fail instead.
        editor = (CollageEditorFragment) activity.m().b(CollageEditorFragment.class.getName());
    }

    /** Answers the gallery the screen just started (request 501) with photos of these colours. */
    void pick(int... colors) throws Exception {
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Takes the request the collage click queued and fails early if it is not the gallery
        // screen.
        assertEquals("co.galremex.beautycamera.gallery.ui.GalleryActivity", gallery.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (int c : colors) {
            // Each colour becomes a 40x40 PNG in a new temp file. The paths keep the argument
            // order, which is the order the editor receives them in.
            Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(c);
            File f = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images", paths));
        settle();
    }

    /** Lets the decoders finish and delivers their results. */
    static void settle() throws InterruptedException {
        // Fifteen rounds of a 20 ms sleep plus a main-looper drain, about 300 ms in all, give
        // background decoding time to post its results. A slower decode would leave cells unset
        // when the assertions run.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point with the same timestamp, so no movement or long press
        // can come between them.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Row i of a list (the RecyclerView holds a scroller holding the row line). */
    static View row(View list, int i) {
        // Only rows already laid out as children can be reached; an index past them gives null
        // from getChildAt.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(0)).getChildAt(i);
    }

    /** The colour at the centre of the cell as drawn. */
    static int shown(EditState cell) {
        View v = cell.imageView;
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    static void near(int expected, int actual) {
        // The hex of the actual colour is the failure message. Alpha is not compared, so only red,
        // green and blue must each be within 11.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void collageIsSavedWithEachPhotoInItsCell() throws Exception {
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN};
        open(colors);
        // Opening the editor selects the first template.
        assertSame(editor.templates.get(0), editor.currentItem);

        // A file where the save folder goes: the save fails and nothing opens.
        File folder = BitmapCapturer.getInstance().getSaveFolder();
        // Only the parent is created, so createNewFile can put a plain file at the save folder's
        // own path and block it.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.done_effect).performClick();
        settle();
        // peek leaves the intent queued; its action must not name the result screen after the
        // failed save.
        assertNotEquals(ResultFragment.class.getName(), shadowOf(activity).peekNextStartedActivity().getAction());
        // With the blocking file gone, the second Done meets an empty path.
        folder.delete();

        activity.findViewById(R.id.done_effect).performClick();
        settle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultFragment.class.getName(), result.getAction());
        String path = result.getStringExtra("frameLayout");
        assertTrue(path, path.contains("Pictures/Candy Beauty Selfie Live Camera/"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Converts template units to saved pixels. For a template 360 wide saved at 1080 pixels,
        // sx is 3, so a cell centre at x 60 is read at pixel 180.
        float sx = saved.getWidth() / editor.currentItem.width, sy = saved.getHeight() / editor.currentItem.height;
        for (int i = 0; i < colors.length; i++) {
            EditState c = editor.currentItem.cells.get(i);
            // Each cell must show the photo of its own index, sampled at the cell's centre.
            near(colors[i], saved.getPixel((int) ((c.posX + c.cellWidth / 2) * sx), (int) ((c.posY + c.cellHeight / 2) * sy)));
        }
    }

    @Test
    public void templateSwitchReusesPhotoZeroAndSwapExchangesCells() throws Exception {
        open(Color.RED, Color.BLUE);
        // The third style: a blurred background cell, then two sharp cells; the last has no photo of its own.
        tap(row(editor.frameList, 2));
        settle();
        assertSame(editor.templates.get(2), editor.currentItem);
        EditState back = editor.currentItem.cells.get(0), a = editor.currentItem.cells.get(1), b = editor.currentItem.cells.get(2);
        assertTrue(back.blurred);
        // With two photos and three cells, cell 1 shows photo 1 (blue) and cell 2, which has no
        // photo of its own, shows photo 0 (red).
        near(Color.BLUE, shown(a));
        near(Color.RED, shown(b));

        String pathA = a.imagePath, pathB = b.imagePath;
        // Tapping a cell selects it and opens the edit panel. Swap followed by a tap on a second
        // cell exchanges the two photos and must end swap mode.
        tap(a.imageView);
        assertSame(a, editor.selectedCell);
        assertEquals(View.VISIBLE, editor.currentPanel.getVisibility());
        activity.findViewById(R.id.bSwap).performClick();
        tap(b.imageView);
        near(Color.RED, shown(a));
        near(Color.BLUE, shown(b));
        // Each photo's path goes with it, so a filter or crop opens the photo the cell shows.
        assertEquals(pathB, a.imagePath);
        assertEquals(pathA, b.imagePath);
        assertFalse(editor.swapMode);

        // A colour swatch hides the blurred cell; swatch 0 shows it again.
        activity.findViewById(R.id.background).performClick();
        View swatches = activity.findViewById(R.id.rvBgs);
        // Swatch rows are clicked rather than touched. Row 2 is a colour, and row 0 brings the
        // blurred background back.
        row(swatches, 2).performClick();
        assertEquals(View.GONE, back.imageView.getVisibility());
        row(swatches, 0).performClick();
        assertEquals(View.VISIBLE, back.imageView.getVisibility());
    }

    @Test
    public void replaceAndFilterResultsReachTheSelectedCell() throws Exception {
        open(Color.RED, Color.BLUE);
        EditState cell = editor.currentItem.cells.get(1);
        tap(cell.imageView);

        // Replace uses the same gallery request as opening, so pick() answers it. The new path
        // must also be stored at the cell's index in selectedPaths.
        activity.findViewById(R.id.bGallery).performClick();
        pick(Color.YELLOW);
        near(Color.YELLOW, shown(cell));
        assertEquals(cell.imagePath, editor.selectedPaths.get(1));

        activity.findViewById(R.id.bFilter).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilterFragment.class.getName(), filter.getAction());
        // The editor passes the selected cell to the filter screen through the static
        // BaseActivity.appConfig and reads the result back from that object. Writing the cyan
        // bitmap there is therefore what the result handler picks up.
        assertSame(cell, BaseActivity.appConfig);
        Bitmap cyan = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cyan.eraseColor(Color.CYAN);
        BaseActivity.appConfig.bitmap = cyan;
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, new Intent());
        near(Color.CYAN, shown(cell));
        // The cell that was not selected must keep its own photo.
        near(Color.RED, shown(editor.currentItem.cells.get(0)));
    }

    @Test
    public void touchedStickerComesToTheTop() throws Exception {
        open(Color.RED);
        // In sticker mode, frameList lists stickers, and clicking two rows adds two sticker views.
        activity.findViewById(R.id.bSticker).performClick();
        row(editor.frameList, 0).performClick();
        row(editor.frameList, 1).performClick();
        settle();
        StickerView2 first = (StickerView2) editor.stickerViews.get(0);
        PointF centre = first.getCenter();
        long t = SystemClock.uptimeMillis();
        // A down event at the first sticker's centre must move it to the end of stickerViews, the
        // top of the stack, and select it.
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        assertSame(first, editor.stickerViews.get(1));
        assertSame(first, editor.selectedSticker);
    }
}
