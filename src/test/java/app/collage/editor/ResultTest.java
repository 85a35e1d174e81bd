/*
 * Checks the screen shown after a save. open saves a red bitmap with BitmapCapturer, starts
 * SubActivity with the action and arguments the editor uses, and polls until the preview holds a
 * decoded bitmap. Each test then presses share, Done or home buttons and reads the next started
 * intent from the activity's shadow, so every target is checked without being run.
 */
package app.collage.editor;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import app.collage.util.BitmapCapturer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /** The result screen as the editor's save opens it (BaseActivity.openSubScreen), on a saved red image. */
    private ResultFragment open() throws Exception {
        // Registers MyWorksTest.Media under the MediaStore authority, so the save's MediaStore
        // calls reach an in-memory provider.
        Robolectric.setupContentProvider(MyWorksTest.Media.class, MediaStore.AUTHORITY);
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        String path = BitmapCapturer.getInstance().saveBitmap(red, "saved.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .setAction(ResultFragment.class.getName()).putExtras(ResultFragment.newArguments(path));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        ResultFragment result = (ResultFragment) sub.m().b(ResultFragment.class.getName());
        // The preview loads off the main thread; the loop waits up to 100 × 20 ms for a
        // BitmapDrawable to appear.
        for (int i = 0; i < 100 && !(result.previewView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return result;
    }

    @Test
    public void showsAndSharesThenGoesHome() throws Exception {
        ResultFragment result = open();
        assertEquals(Color.RED, ((BitmapDrawable) result.previewView.getDrawable()).getBitmap().getPixel(5, 5));

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a package entry makes the app treat this share target as present; the second
        // test leaves its target uninstalled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        result.j().findViewById(R.id.sharewhatsapp).performClick();
        Intent send = shadowOf(result.j()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is sent as a content URI with read permission granted, not as a file path.
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        result.j().findViewById(R.id.share).performClick();
        // The general share button goes through a system chooser rather than a fixed package.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(result.j()).getNextStartedActivity().getAction());

        result.j().findViewById(R.id.btnDone).performClick();
        Intent done = shadowOf(result.j()).getNextStartedActivity();
        assertEquals(Pix_MainActivity.class.getName(), done.getComponent().getClassName());
        // Done returns to the home activity with CLEAR_TOP, so the screens above it are removed.
        assertTrue((done.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        result.homeButton.performClick();
        // The home button's intent is only started once the looper has been idled.
        ShadowLooper.idleMainLooper();
        assertEquals(Pix_MainActivity.class.getName(), shadowOf(result.j()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareToAnAppNotInstalledSaysSo() throws Exception {
        ResultFragment result = open();
        result.j().findViewById(R.id.shareInsta).performClick();
        // Nothing is started for a missing app; a toast with that string is shown instead.
        assertNull(shadowOf(result.j()).getNextStartedActivity());
        assertEquals(result.E(R.string.instagram_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
