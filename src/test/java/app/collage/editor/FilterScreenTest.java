/*
 * Follows one photo from the scrapbook into the filter screen and back. It answers the scrapbook's
 * gallery request with a single red photo, waits for loading, selects the photo by touch, and
 * opens the screen the fragment requests with code 101. It then picks the third filter row and
 * presses Done. Finally it checks that the bitmap held by the filter view is the one left in
 * BaseActivity.appConfig, and, once the result reaches the main activity, the one the item and its
 * image view show.
 */
package app.collage.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.collage.model.EditState;
import app.collage.view.StickerView;
import app.ui.nav.BaseActivity;
import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import com.seu.magicfilter.core.CameraRenderHolder;
import com.seu.magicfilter.filter.helper.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The scrapbook's filter button: a filter picked and done hands the engine's bitmap back to the item. */
@RunWith(RobolectricTestRunner.class)
public class FilterScreenTest {

    @Test
    public void pickedFilterGoesBackToTheScrapbookItem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Pix_MainActivity main = Robolectric.buildActivity(Pix_MainActivity.class).setup().get();
        main.findViewById(R.id.scrapbook).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(ScrapbookTest.photo("a.png", Color.RED));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images", paths));
        CollageFragment scrap = (CollageFragment) main.m().b(CollageFragment.class.getName());
        // The progress bar shows while loading. Up to 100 polls of 20 ms wait for it to leave
        // VISIBLE; if it never does, the loop ends without failing and later steps fail instead.
        for (int i = 0; i < 100 && scrap.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A touch on the photo selects it.
        EditState item = ((BaseEditorFragment) scrap).currentItem.cells.get(0);
        long now = SystemClock.uptimeMillis();
        PointF centre = ((StickerView) item.imageView).getCenter();
        // Only a down event is sent, and selection is checked straight after it.
        item.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        // The scrapbook's current item must then be the touched cell itself.
        assertSame(item, scrap.currentItem);

        scrap.filterButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The filter request must use code 101, the same code the crop flow uses.
        assertEquals(101, asked.requestCode);
        SubActivity screen = Robolectric.buildActivity(SubActivity.class, asked.intent).setup().get();
        ShadowLooper.idleMainLooper();
        FilterFragment filter = (FilterFragment) screen.m().b(FilterFragment.class.getName());
        // The list shows its rows in a line inside a scroller.
        ((ViewGroup) ((ViewGroup) filter.filterList.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        // Runs the work the row click queued before the renderer's filter is checked.
        ShadowLooper.idleMainLooper();
        // Any filter on the shared renderer other than NONE shows that the row click reached the
        // engine.
        assertNotEquals(FilterType.NONE, CameraRenderHolder.renderer.filter);
        // Captured before Done, so the identity checks below show that this same object is passed
        // on.
        Bitmap engine = filter.magicImageView.getBitmap();
        screen.findViewById(R.id.done_effect).performClick();
        CropTest.waitUntilFinished(screen);
        assertSame(engine, BaseActivity.appConfig.bitmap);

        // Delivered to the main activity with the intent the fragment asked with, carrying the
        // result intent the filter screen set.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertSame(engine, item.bitmap);
        assertSame(engine, ((BitmapDrawable) item.imageView.getDrawable()).getBitmap());
    }
}
