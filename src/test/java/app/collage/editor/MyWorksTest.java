/*
 * Tests the saved-works grid. Files written into the capture save folder are listed newest first.
 * A long press starts selection and shows the delete menu item, and back clears the selection
 * without leaving the screen. A confirmed delete removes the file, its grid entry and its
 * MediaStore row. Media is registered under the MediaStore authority, so each delete records its
 * first selection argument, which the test expects to be the file's canonical path.
 */
package app.collage.editor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import app.collage.util.BitmapCapturer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
public class MyWorksTest {

    /** The device's MediaStore (a provider test double): keeps the paths of the rows deleted; an insert gets row 7. */
    public static class Media extends ContentProvider {
        /**
         * Filled by delete in call order; the test compares it with a one-element list.
         */
        final List<String> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * query always returns a null cursor, so no rows can be read back from this provider.
         */
        @Override public Cursor query(Uri uri, String[] c, String s, String[] a, String o) { return null; }
        /**
         * Every insert answers with id 7 appended to the given URI.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return ContentUris.withAppendedId(uri, 7); }
        /**
         * Needs at least one selection argument, since a null or empty array throws here; it
         * always reports one row deleted.
         */
        @Override public int delete(Uri uri, String s, String[] a) { deleted.add(a[0]); return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    /**
     * Kept so the empty-folder test can pause, stop and destroy the same screen.
     */
    private ActivityController<SubActivity> controller;

    private MyWorksFragment openMyWorks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Pix_MainActivity main = Robolectric.buildActivity(Pix_MainActivity.class).setup().get();
        main.findViewById(R.id.folder).performClick();
        // The folder button uses a plain startActivity, so its intent is taken from the started
        // queue and built by hand.
        controller = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SubActivity sub = controller.get();
        MyWorksFragment works = (MyWorksFragment) sub.m().b(MyWorksFragment.class.getName());
        // The adapter and the activity's delete menu item are both set after asynchronous work. Up
        // to 100 polls of 20 ms wait for both, and the loop gives up without failing after about
        // two seconds.
        for (int i = 0; i < 100 && (works.galleryAdapter == null || sub.deleteItem == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return works;
    }

    // The grid's cell at position i: the list's rows hold three cells each.
    private static View cell(RecyclerView grid, int i) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        // For position 4: row 4 / 3 = 1 and column 4 % 3 = 1, the middle cell of the second row.
        return ((ViewGroup) rows.getChildAt(i / 3)).getChildAt(i % 3);
    }

    private static File save(String name, long modified) throws Exception {
        File folder = BitmapCapturer.getInstance().getSaveFolder();
        folder.mkdirs();
        File file = new File(folder, name);
        // An empty file is enough, because only the name and modification time differ between the
        // saved files.
        new FileOutputStream(file).close();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsNewestFirstSelectsDeletesAndBackClearsSelection() throws Exception {
        // The times are milliseconds since the epoch; only their order matters, and the newer file
        // must be listed first.
        File old = save("old.jpg", 1000000L);
        File recent = save("new.jpg", 2000000L);
        // Registered before the screen opens, so its deletions reach this instance.
        Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MyWorksFragment works = openMyWorks();
        SubActivity sub = (SubActivity) works.j();
        RecyclerView grid = works.galleryView;
        assertEquals(2, works.galleryAdapter.a());
        assertEquals(recent.getAbsolutePath(), works.mediaItems.get(0).path);
        assertEquals(View.GONE, works.emptyView.getVisibility());

        // A long press enters selection, and back must then only clear it, not finish the
        // activity.
        cell(grid, 0).performLongClick();
        android.view.MenuItem delete = sub.deleteItem;
        assertTrue(delete.isVisible());
        sub.onBackPressed();
        assertTrue(works.galleryAdapter.selectedItems.isEmpty());
        assertFalse(delete.isVisible());
        assertFalse(sub.isFinishing());

        // Because the list is newest first, cell 1 is the older file.
        cell(grid, 1).performLongClick();
        assertTrue(shadowOf(sub).clickMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertEquals(1, works.galleryAdapter.a());
        assertFalse(delete.isVisible());
        // The provider received the canonical path, which can differ from getAbsolutePath when the
        // folder sits behind a symbolic link.
        assertEquals(Arrays.asList(old.getCanonicalPath()), media.deleted);
    }

    @Test
    public void emptyFolderShowsEmptyText() throws Exception {
        // Nothing is saved before opening, so the empty view must show and the grid must be
        // hidden.
        MyWorksFragment works = openMyWorks();
        assertEquals(View.VISIBLE, works.emptyView.getVisibility());
        assertEquals(View.GONE, works.galleryView.getVisibility());
        // The screen is left before a listing ends: the listing has nothing to show it on.
        controller.pause().stop().destroy();
        // Runs the listing directly after destroy; the test passes as long as it does not throw.
        works.loadFilesTask.run();
    }
}
