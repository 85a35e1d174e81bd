/*
 * Tests the collage screen opened from the home screen's scrapbook button. openScrapbook answers
 * the gallery request with a red photo and a blue photo, then waits in loaded for their off-thread
 * decoding. Tests place, tap, replace and edit photos through the fragment's fields
 * (currentItem.cells, editorLayer, activeSticker). Points are given in template units and
 * multiplied by scaleX and scaleY before they are used on screen.
 */
package app.collage.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.model.CollageTemplate;
import app.collage.model.EditState;
import app.collage.view.StickerView;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import org.junit.Before;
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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Scrapbook from the home screen: photos placed, selected, replaced, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class ScrapbookTest {

    /**
     * Built afresh by openScrapbook before each test.
     */
    Pix_MainActivity main;
    CollageFragment scrap;

    @Before
    public void openScrapbook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(Pix_MainActivity.class).setup().get();
        main.findViewById(R.id.scrapbook).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The scrapbook's gallery request uses request code 501.
        assertEquals(501, pick.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("a.png", Color.RED));
        paths.add(photo("b.png", Color.BLUE));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_images", paths));
        scrap = (CollageFragment) main.m().b(CollageFragment.class.getName());
        loaded();
    }

    // The photos decode off the UI thread; the spinner hides when the last one is in.
    void loaded() throws Exception {
        // Stops as soon as the spinner leaves VISIBLE, waiting at most 100 × 20 ms.
        for (int i = 0; i < 100 && scrap.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static String photo(String name, int color) throws Exception {
        // 60×40 images are small, so placing them in a cell needs scaling up.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void photosArePlacedAndDoneSavesAndOpensResult() {
        assertEquals(2, scrap.editorLayer.getChildCount());
        // For each cell, the larger of the scaled photo's width-to-cell and height-to-cell ratios
        // must be 1 within 0.02. For example, a 60×40 photo in a 300×600 cell at scale 5 gives
        // max(300/300, 200/600) = 1.
        for (EditState item : ((BaseEditorFragment) scrap).currentItem.cells) {
            // A photo smaller than its place is scaled up to fill it.
            float shown = ((StickerView) item.imageView).getCurrentScale();
            assertEquals(1, Math.max(shown * item.bitmap.getWidth() / (item.cellWidth * scrap.scaleX),
                    shown * item.bitmap.getHeight() / (item.cellHeight * scrap.scaleY)), 0.02);
        }
        main.findViewById(R.id.done_effect).performClick();
        ShadowLooper.idleMainLooper();
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(ResultFragment.class.getName(), result.getAction());
        Bitmap saved = BitmapFactory.decodeFile(result.getExtras().getString("frameLayout"));
        // Each photo at the centre of its template place (a JPEG: colours are near).
        assertEquals(0xF00000, saved.getPixel((int) (250 * scrap.scaleX), (int) (500 * scrap.scaleY)) & 0xF0F0F0);
        assertEquals(0x0000F0, saved.getPixel((int) (750 * scrap.scaleX), (int) (500 * scrap.scaleY)) & 0xF0F0F0);
    }

    @Test
    public void tapSelectsPhotoAndEditResultComesBackIntoIt() throws Exception {
        EditState first = ((BaseEditorFragment) scrap).currentItem.cells.get(0);
        // A tap at the first place's centre selects its cell and sticker and shows the bottom bar.
        tap(scrap.editorLayer, 250 * scrap.scaleX, 500 * scrap.scaleY);
        assertSame(first, scrap.currentItem);
        assertSame(first.imageView, scrap.activeSticker);
        PointF center = ((StickerView) first.imageView).getCenter();
        assertEquals(View.VISIBLE, scrap.bottomBar.getVisibility());

        main.findViewById(R.id.bGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<String> green = new ArrayList<>();
        green.add(photo("c.png", Color.GREEN));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images", green));
        // The new gallery pick replaces the first entry of selectedPaths, and the cell's bitmap
        // becomes the green photo.
        assertEquals(green.get(0), scrap.selectedPaths.get(0));
        assertEquals(Color.GREEN, first.bitmap.getPixel(0, 0));

        main.findViewById(R.id.bEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        // The edit screen is requested with code 101.
        assertEquals(101, edit.requestCode);
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, edit.intent).setup().get();
        // Rotating right turns the 60×40 photo upright, which is why height exceeds width after
        // the edit.
        sub.findViewById(R.id.buttonRotateRight).performClick();
        sub.findViewById(R.id.buttonDone).performClick();
        // The edit finishes off the main thread; waits up to 100 × 20 ms for the sub activity to
        // finish.
        for (int i = 0; i < 100 && !sub.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The two activities are built separately, so the sub activity's result is delivered to
        // main by hand.
        shadowOf(main).receiveResult(edit.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        assertTrue(first.edited);
        assertTrue(first.bitmap.getHeight() > first.bitmap.getWidth());
        // The cropped photo stays centred where the photo was.
        PointF now = ((StickerView) first.imageView).getCenter();
        assertEquals(center.x, now.x, 0.5);
        assertEquals(center.y, now.y, 0.5);
        // The sticker displays the very bitmap stored in the cell.
        assertSame(first.bitmap, ((BitmapDrawable) ((StickerView) first.imageView).getDrawable()).getBitmap());

        // A tap at (5,5) hits no photo: the selection clears and the bottom bar container shows
        // again.
        tap(scrap.editorLayer, 5, 5);
        assertNull(scrap.activeSticker);
        assertEquals(View.VISIBLE, scrap.bottomBarContainer.getVisibility());
    }

    @Test
    public void stylesSwitchTemplateAndSwatchSetsBackground() throws Exception {
        main.findViewById(R.id.styles).performClick();
        // Switching to template 1 reloads the photos into new cells, so decoding is awaited again.
        item(scrap.frameList, 1).performClick();
        loaded();
        CollageTemplate second = ((BaseEditorFragment) scrap).currentItem;
        assertSame(scrap.templates.get(1), second);
        assertEquals(2, scrap.editorLayer.getChildCount());
        // The second place of the new template also received a photo.
        assertNotNull(second.cells.get(1).bitmap);

        main.findViewById(R.id.background).performClick();
        item(scrap.bgRecycler, 2).performClick();
        // The swatch at position 2 sets the frame container's background to a plain black
        // ColorDrawable.
        assertEquals(Color.BLACK, ((ColorDrawable) scrap.frameContainer.getBackground()).getColor());
    }

    /**
     * Depends on the list's nesting: its first child wraps one row whose children are the items.
     */
    static View item(RecyclerView list, int position) {
        return ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(position);
    }

    /**
     * Down and up share one point and time; idling afterwards runs the click handling that the up
     * event posts.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
