/*
 * Lists the images saved in one folder under the public Pictures directory as a three-column grid,
 * newest first, and deletes the selected ones. onCreateView starts LoadFilesTask on a new thread.
 * That task fills mediaItems, sorts it with ItemDateComparator and posts RefreshViewTask to the UI
 * thread. RefreshViewTask toggles the empty text and binds or refreshes galleryAdapter.
 * GalleryItemListener shows the host activity's delete action only while galleryAdapter has
 * selected items. DeleteConfirmListener removes each selected file, its list entry and its
 * MediaStore row, then clears the selection.
 */
package app.collage.editor;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;

import app.ui.nav.BaseActivity;
import app.photo.editor.main.adapter.GalleryAdapter;
import app.photo.editor.main.model.MediaItem;
import app.collage.util.BitmapCapturer;
import app.photo.editor.main.util.ItemCallback;

public class MyWorksFragment extends Fragment {


    public RecyclerView galleryView;
    public TextView emptyView;
    public GalleryAdapter galleryAdapter;
    /**
     * Created once by LoadFilesTask and refilled in place on later loads, so the adapter built
     * from it keeps seeing the current contents.
     */
    public ArrayList<MediaItem> mediaItems;
    public final Runnable loadFilesTask = new LoadFilesTask();
    public final ItemCallback itemListener = new GalleryItemListener();
    public final Runnable refreshViewTask = new RefreshViewTask();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_gallery, container, false);
        c.a_2.a(this, view);
        Objects.requireNonNull(((BaseActivity) j()).r());
        ((BaseActivity) j()).r().c(true);
        ((BaseActivity) j()).r().d(R.string.myworks);
        ((BaseActivity) j()).setHomeVisible(false);
        ((BaseActivity) j()).setDeleteVisible(false);

        galleryView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.txtEmpty);
        galleryView.setLayoutManager(new GridLayoutManager(j(), 3));

        // The folder listing runs off the UI thread. The views are touched only in
        // refreshViewTask, which LoadFilesTask posts back to the UI thread.
        new Thread(loadFilesTask).start();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    public class RefreshViewTask implements Runnable {

        @Override
        public void run() {
            if (j() != null) {
                // A null or empty list shows the empty text and hides the grid; any item reverses
                // that.
                if (mediaItems == null || mediaItems.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    galleryView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    galleryView.setVisibility(View.VISIBLE);
                }
                // The adapter is built on the first refresh and attached once. Later refreshes
                // keep the same adapter and call galleryAdapter.a.b() instead.
                if (galleryAdapter == null) {
                    galleryAdapter = new GalleryAdapter(j(), mediaItems, itemListener);
                }
                if (galleryView.getAdapter() == null) {
                    galleryView.setAdapter(galleryAdapter);
                } else {
                    galleryAdapter.a.b();
                }
            }

        }
    }

    public class LoadFilesTask implements Runnable {

        @Override
        public void run() {
            Objects.requireNonNull(BitmapCapturer.getInstance());
            // listFiles returns null when the folder is missing or cannot be read. In that case
            // the list stays empty and the empty text is shown.
            File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "Candy Beauty Selfie Live Camera").listFiles();
            Log.e("CALL", "File Fro Gallery files :- " + files);
            if (mediaItems == null) {
                mediaItems = new ArrayList<>();
            } else {
                mediaItems.clear();
            }

            if (files != null) {
                for (int i = 0; i < files.length; i++) {

                    String path = files[i].toString();
                    Log.e("CALL", "File Fro Gallery path :- " + path);
                    // The id is the position in listing order, taken before sorting, so it need
                    // not match the item's place after sorting.
                    mediaItems.add(new MediaItem(i, files[i].lastModified(), path));
                    // Sorting after each add leaves the whole list newest first once the loop
                    // ends.
                    Collections.sort(mediaItems, new ItemDateComparator());
                }
            }
            // The screen may have been left while the folder was listed; then nothing is shown.
            FragmentActivity activity = j();
            if (activity != null) {
                activity.runOnUiThread(refreshViewTask);
            }


        }
    }

    // newest items first
    public class ItemDateComparator implements Comparator {

        @Override
        public int compare(Object first, Object second) {
            // For example, dates 200 and 100 give a diff of 100, so the result is -1 and the 200
            // item comes first. Equal dates give 0.
            long diff = ((MediaItem) first).dateModified - ((MediaItem) second).dateModified;
            if (diff > 0) {
                return -1;
            }
            return diff < 0 ? 1 : 0;
        }
    }

    public class DeleteConfirmListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Each selected item is handled fully before the next. Its file is removed if present,
            // its list entry is removed and the adapter is told, and then its MediaStore row is
            // deleted.
            Iterator iterator = galleryAdapter.selectedItems.iterator();
            while (iterator.hasNext()) {
                MediaItem mediaItem = (MediaItem) iterator.next();
                BitmapCapturer bitmapCapturer = BitmapCapturer.getInstance();
                String path = mediaItem.path;
                Objects.requireNonNull(bitmapCapturer);
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                mediaItems.remove(mediaItem);
                galleryAdapter.a.b();
                BitmapCapturer bitmapCapturer2 = BitmapCapturer.getInstance();
                ContentResolver contentResolver = j().getContentResolver();
                File file = new File(mediaItem.path);
                Objects.requireNonNull(bitmapCapturer2);
                String canonicalPath;
                try {
                    canonicalPath = file.getCanonicalPath();
                } catch (IOException e) {
                    canonicalPath = file.getAbsolutePath();
                }
                // remove the media store entry, falling back to the absolute path
                Uri contentUri = MediaStore.Files.getContentUri("external");
                // The MediaStore row is matched on its _data path. If no row matched the canonical
                // path and the absolute path differs, as it can through a symbolic link, a second
                // delete tries the absolute path. When getCanonicalPath failed, both paths are the
                // same, so only one delete runs.
                if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
                    contentResolver.delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
                }
            }
            // Clearing the selection before the callback makes GalleryItemListener see an empty
            // list and hide the delete action.
            galleryAdapter.selectedItems.clear();
            itemListener.onSelectionChanged(null);
        }
    }

    public class GalleryItemListener implements ItemCallback {

        public void onSelectionChanged(Object obj) {
            MediaItem mediaItem = (MediaItem) obj;
            // Throws ClassCastException if the host activity is not a SubActivity. The result
            // depends only on the adapter's selection, not on obj, so a null or empty selection
            // hides the delete action.
            BaseActivity activity = (SubActivity) j();
            ArrayList<MediaItem> selectedItems = galleryAdapter.selectedItems;
            activity.setDeleteVisible(selectedItems != null && selectedItems.size() != 0);
        }
    }

}
