/*
 * Tests the photo picker against a MediaStore served by Media, an in-memory provider registered in
 * setUp. image writes small files into a temporary folder and inserts a row for each. open starts
 * the picker either through Pix_MainActivity.startFeature or from a given intent, then joins the
 * fragment's loader thread and idles the looper so the lists are filled before any tap. Tappable
 * rows are found by walking the view tree, and results are read from the finishing activity.
 */
package co.galremex.beautycamera.gallery.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import app.gallery.ui.PhotosFragment;
import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picks photos from images put into the MediaStore (a provider test double) and onto disk. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Incremented before use, so ids start at 1 and are unique within a test.
     */
    private int id;

    /** The MediaStore's images table: rows as inserted, columns as asked. */
    public static class Media extends ContentProvider {
        /**
         * Queries return every row in insertion order and ignore selection, arguments and sort
         * order, so any filtering or ordering in the picker is the app's own.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return uri; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues v : rows) {
                Object[] row = new Object[columns.length];
                // Each column is looked up by name; a column never put into a row yields null in
                // that cell.
                for (int i = 0; i < columns.length; i++) row[i] = v.get(columns[i]);
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Writes a small image (if onDisk) and inserts its row; returns its path. */
    private String image(String album, String name, boolean onDisk) throws Exception {
        // The album prefix keeps files with the same name in different albums apart on disk.
        File file = new File(dir.getRoot(), album + "_" + name);
        if (onDisk) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ContentValues v = new ContentValues();
        v.put("_id", ++id);
        v.put("_display_name", name);
        v.put("datetaken", 0L);
        v.put("_data", file.getPath());
        v.put("bucket_display_name", album);
        v.put("_size", file.exists() ? file.length() : 1L); // a missing file keeps a size
        v.put("width", 8);
        v.put("height", 8);
        // Rows of the same album share a bucket_id through the album's hashCode.
        v.put("bucket_id", album.hashCode());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return file.getPath();
    }

    /** Opens the gallery with the intent Pix_MainActivity's startFeature sends; waits for the load. */
    private PhotosFragment open(String feature) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Pix_MainActivity main = Robolectric.buildActivity(Pix_MainActivity.class).setup().get();
        main.startFeature(feature);
        return open(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    private PhotosFragment open(Intent intent) throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        PhotosFragment photos = (PhotosFragment) gallery.getSupportFragmentManager().findFragmentByTag(PhotosFragment.class.getName());
        // join blocks until the loader is done; idling then delivers what it posted to the main
        // thread.
        photos.loaderThread.join();
        ShadowLooper.idleMainLooper();
        return photos;
    }

    /** The list's rows (the views that take a tap), in order. */
    private static List<View> rows(View view) {
        List<View> rows = new ArrayList<>();
        // The walk stops at the first view with a click listener, so a row's own children are
        // never counted as separate rows.
        if (view.hasOnClickListeners()) rows.add(view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
        return rows;
    }

    private static Intent result(PhotosFragment photos) {
        // Asserts the activity is finishing first, so the result read back is the final one.
        assertTrue(photos.j().isFinishing());
        return shadowOf(photos.j()).getResultIntent();
    }

    @Test
    public void collagePicksPhotosInOrderWithTheStrip() throws Exception {
        String a1 = image("Camera", "a1.png", true), a2 = image("Camera", "a2.png", true);
        String b1 = image("Screens", "b1.png", true);
        PhotosFragment photos = open("COLLAGE");
        assertEquals("Collage Maker", photos.titleText.getText().toString());

        List<View> albums = rows(photos.photoRecycler);
        assertEquals(2, albums.size());
        albums.get(1).performClick(); // Camera: the loader reads the rows from the last
        List<View> cells = rows(photos.photoRecycler);
        assertEquals(2, cells.size());
        // Camera's rows come back from last to first, so cell 0 is a2.
        cells.get(0).performClick(); // a2
        cells.get(1).performClick(); // a1
        assertEquals(View.VISIBLE, photos.selectedView.getVisibility());
        // Tapping a photo in the strip removes it, leaving only a1 picked.
        rows(photos.selectedRecycler).get(0).performClick(); // a2 leaves the strip
        assertEquals(1, rows(photos.selectedRecycler).size());

        photos.j().onBackPressed(); // back to the albums, the pick kept
        rows(photos.photoRecycler).get(0).performClick(); // Screens
        rows(photos.photoRecycler).get(0).performClick(); // b1
        photos.nextButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(photos.j()).getResultCode());
        // The result keeps the pick order across albums: a1 from Camera, then b1 from Screens.
        assertEquals(Arrays.asList(a1, b1), result(photos).getStringArrayListExtra("selected_images"));
    }

    @Test
    public void editConfirmsTheFirstTap() throws Exception {
        String path = image("Camera", "a1.png", true);
        PhotosFragment photos = open("EDIT");
        assertEquals(View.GONE, photos.toolbar.getVisibility());
        rows(photos.photoRecycler).get(0).performClick();
        // Two clicks on the same row end the pick with that single path.
        rows(photos.photoRecycler).get(0).performClick();
        assertEquals(Arrays.asList(path), result(photos).getStringArrayListExtra("selected_images"));
    }

    @Test
    public void gifMissingAndEmptyFilesAreNotListed() throws Exception {
        image("Camera", "a1.png", true);
        image("Camera", "anim.GIF", true);
        image("Camera", "gone.png", false);
        // The file exists but is empty; the row for it, inserted with onDisk false, gets _size 0
        // because the file exists.
        new File(dir.getRoot(), "Camera_empty.png").createNewFile();
        image("Camera", "empty.png", false);
        PhotosFragment photos = open("COLLAGE");
        // Only a1 remains: the GIF (an upper-case extension), the missing file and the zero-size
        // file are all left out.
        assertEquals(1, photos.mediaItems.size());
        assertEquals("a1.png", photos.mediaItems.get(0).displayName);
    }

    @Test
    public void confirmNeedsEnoughPhotos() throws Exception {
        image("Camera", "a1.png", true);
        PhotosFragment photos = open("COLLAGE");
        rows(photos.photoRecycler).get(0).performClick();
        photos.doneButton.performClick();
        // One photo is not enough to confirm a collage; a toast asks for more.
        assertEquals("Select images", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("is_multi_select", true).putExtra("max_select_images", 9).putExtra("exact_select_images", 3);
        photos = open(intent);
        rows(photos.photoRecycler).get(0).performClick();
        rows(photos.photoRecycler).get(0).performClick();
        photos.doneButton.performClick();
        // With exact_select_images 3, two picks bring a toast naming the count and the picker
        // stays open.
        assertEquals("Select 3 images", ShadowToast.getTextOfLatestToast());
        assertFalse(photos.j().isFinishing());
    }

    @Test
    public void deniedStorageCancels() {
        Pix_MainActivity.pickMode = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("is_multi_select", true).putExtra("max_select_images", 9);
        // Storage is not granted in this test, so the picker requests it with code 101.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        assertEquals(101, shadowOf(gallery).getLastRequestedPermission().requestCode);
        gallery.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
        // A denial shows a toast, sets RESULT_CANCELED and finishes the picker.
        assertTrue(gallery.isFinishing());
    }
}
