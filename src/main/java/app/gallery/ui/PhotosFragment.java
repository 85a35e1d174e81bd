/*
 * Picker screen that first shows albums in a two-column grid and, after an album tap, that album's
 * photos in a four-column grid, with an optional horizontal strip of selected photos. Loading
 * comes from the base class: populateList installs the AlbumAdapter once data arrives,
 * AlbumSelectCallback swaps in a PhotoGridAdapter, and PhotoClickCallback and
 * PhotoDeselectCallback keep the strip and title in step with photoAdapter.selectedItems.
 * confirmSelection returns the selected paths as an Intent result under "selected_images". Picker
 * settings come from GalleryActivity in N and from Pix_MainActivity.pickMode when the view is
 * built.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.gallery.adapter.AlbumAdapter;
import app.gallery.adapter.PhotoGridAdapter;
import app.gallery.adapter.SelectedStripAdapter;
import app.gallery.model.Album;
import app.gallery.model.MediaItem;
import b.b.c.a_2;
import b.b.c.t;

import co.galremex.beautycamera.gallery.ui.GalleryActivity;
import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import com.pix.beautycamera.photoeditor.R;
import ui.helpers.ResultCallback;

import java.util.ArrayList;

public class PhotosFragment extends GalleryBaseFragment {

    // Data
    public final String[] mediaProjection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.BUCKET_ID};
    /**
     * Created on the first album tap and reused afterward; confirmSelection treats null as nothing
     * selected.
     */
    public PhotoGridAdapter photoAdapter;
    /**
     * Created on the first strip update that has a list, and reattached in Z when the view is
     * rebuilt.
     */
    public SelectedStripAdapter selectedAdapter;
    /**
     * Filled by LoadMediaRunnable; populateList treats null or empty as no images.
     */
    public ArrayList<MediaItem> mediaItems;
    /**
     * Rebuilt by LoadMediaRunnable with one entry per run of same-bucket items and handed to
     * AlbumAdapter.
     */
    public ArrayList<Album> albums;

    // Picker flags
    public boolean multiSelect;
    public int maxSelectCount;

    // Grid
    public GridLayoutManager twoColumnLayout;

    public GridLayoutManager fourColumnLayout;

    public PhotosFragment() {
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_photos, parent, false);

        this.photoRecycler = v.findViewById(R.id.recyclerView);
        this.doneButton = v.findViewById(R.id.done_effect);
        this.nextButton = v.findViewById(R.id.next_bg);
        this.backButton = v.findViewById(R.id.btn_home_back);
        this.titleText = v.findViewById(R.id.activity_title);
        this.backButton.setOnClickListener(new HomeClickListener(PhotosFragment.this));

        this.toolbar = v.findViewById(R.id.toolbar);
        this.selectedRecycler = v.findViewById(R.id.recyclerViewSelected);
        this.selectedView = v.findViewById(R.id.selected_view_photo);
        this.progressBar = v.findViewById(R.id.progressBar);
        this.emptyText = v.findViewById(R.id.txtNoItems);
        // Reads Pix_MainActivity.pickMode. Values other than 1, 2 or 3 leave the layout defaults.
        int pickMode = Pix_MainActivity.pickMode;
        if (pickMode != 1) {
            String title;
            // Modes 2 and 3 differ only in the title text.
            if (pickMode == 2) {
                title = "Collage Maker";
                this.titleText.setText(title);
                this.toolbar.setVisibility(View.VISIBLE);
                this.selectedView.setVisibility(View.VISIBLE);
            } else if (pickMode == 3) {
                title = "Auto Scrap";
                this.titleText.setText(title);
                this.toolbar.setVisibility(View.VISIBLE);
                this.selectedView.setVisibility(View.VISIBLE);
            }
        } else {
            // Single pick mode: hide the toolbar
            this.toolbar.setVisibility(View.GONE);
        }
        return v;
    }


    @Override
    public void N(Bundle savedInstanceState) {
        // super.N must run first so galleryUtils is set; the casts below require the host from j()
        // to be a GalleryActivity.
        super.N(savedInstanceState);

        // Read picker settings from the hosting activity
        this.multiSelect = ((GalleryActivity) this.j()).multiSelect;
        // Copied from the activity's maxSelectCount. A value of 1 makes a tap confirm
        // immediately and keeps the strip hidden.
        this.maxSelectCount = ((GalleryActivity) this.j()).maxSelectCount;
    }

    @Override
    public void Z(View view, Bundle savedInstanceState) {

        // Layout managers for albums (2 columns) and photos (4 columns)
        twoColumnLayout = new GridLayoutManager(this.j(), 2);
        fourColumnLayout = new GridLayoutManager(this.j(), 4);
        // Selected strip: horizontal list, height based on screen width
        this.selectedRecycler.getLayoutParams().height = (int) (this.galleryUtils.getScreenMetrics(this.j()).widthPixels / 4.5f);
        // The height set above is widthPixels / 4.5, truncated: a screen 1080 pixels wide gives
        // 240.
        this.selectedRecycler.setLayoutManager(new LinearLayoutManager(this.j(), LinearLayoutManager.HORIZONTAL, false));
        // Both strip views start hidden; updateSelectedStrip shows them once something is
        // selected.
        this.selectedRecycler.setVisibility(View.GONE);
        this.selectedView.setVisibility(View.GONE);

        // Reattaches adapters kept from an earlier view, since UiHandler's 2002 calls populateList
        // only while the grid has no adapter.
        if (this.albumAdapter != null) {
            this.photoRecycler.setAdapter(this.albumAdapter);
        }
        if (this.selectedAdapter != null) {
            this.selectedRecycler.setAdapter(this.selectedAdapter);
        }

        // Listener to confirm selection
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelection();
            }
        });
        // nextButton runs the same confirmSelection checks as doneButton.
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelection();
            }
        });
    }

    @Override
    public void U() {
        this.D = true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void populateList() {
        // Null or empty items leave the grid without an adapter, so the next 2002 message calls
        // this method again.
        if (this.mediaItems == null || this.mediaItems.size() <= 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.photoRecycler.setVisibility(View.GONE);
        } else {
            this.emptyText.setVisibility(View.GONE);
            this.photoRecycler.setVisibility(View.VISIBLE);
            // Every successful call switches the grid back to the two-column album layout.
            this.photoRecycler.setLayoutManager(twoColumnLayout);

            // A reload keeps the existing adapter and only swaps its items to the rebuilt albums
            // list.
            if (this.albumAdapter == null) {
                this.albumAdapter = new AlbumAdapter(this.j(), albums, new AlbumSelectCallback());
            } else {
                this.albumAdapter.items = albums;
            }
            this.photoRecycler.setAdapter(this.albumAdapter);
        }
    }

    public void confirmSelection() {
        // Does nothing in single-select mode.
        if (!this.multiSelect) {
            return;
        } else if (this.photoAdapter == null || this.photoAdapter.selectedItems == null || this.photoAdapter.selectedItems.size() == 0) {
            // Shown when no album has been opened yet or nothing is selected.
            this.galleryUtils.showSnackbar(this.photoRecycler, this.E(R.string.select_images));
            return;
        }

        // exactSelectCount works as a minimum here: with exactSelectCount 3 and two items
        // selected, the message is formatted with 3 and nothing returns; three or more pass.
        if (this.photoAdapter == null || this.photoAdapter.selectedItems == null || this.photoAdapter.selectedItems.size() < ((GalleryActivity) this.j()).exactSelectCount) {
            this.galleryUtils.showSnackbar(this.photoRecycler, String.format(this.E(R.string.select_count_images), ((GalleryActivity) this.j()).exactSelectCount));
            return;
        }

        Intent intentData = new Intent();
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        // Paths are added in selectedItems order.
        for (int i = 0; i < this.photoAdapter.selectedItems.size(); i++) {
            list.add(this.photoAdapter.selectedItems.get(i).path);
            Log.e("CALL", "Select Image Path :- " + list);
        }

        bundle.putStringArrayList("selected_images", list);
        intentData.putExtras(bundle);
        // The caller receives RESULT_OK with the path list under "selected_images" in the extras.
        this.j().setResult(Activity.RESULT_OK, intentData);
        this.j().finishAfterTransition();
    }

    /**
     * Opens the tapped album's items in four columns; an album with null or no items shows the
     * empty text instead.
     */
    public class AlbumSelectCallback implements ResultCallback {

        @Override
        public void onResult(Object result) {
            ArrayList<MediaItem> files = ((Album) result).items;
            if (files != null && files.size() > 0) {
                Log.e("CALL", "files.size() :- " + files.size());
                emptyText.setVisibility(View.GONE);
                photoRecycler.setVisibility(View.VISIBLE);
                photoRecycler.setLayoutManager(fourColumnLayout);

                if (photoAdapter == null) {
                    // One adapter serves every album tap; later albums swap its items and callback.
                    photoAdapter = new PhotoGridAdapter(j(), files, new PhotoClickCallback(PhotosFragment.this, files), multiSelect);
                } else {
                    photoAdapter.items = files;
                    // The click callback looks positions up in the album now shown.
                    photoAdapter.callback = new PhotoClickCallback(PhotosFragment.this, files);
                }
                // Reset on each album open; PhotoDeselectCallback sets it back to true.
                photoAdapter.selectionChanged = false;
                photoRecycler.setAdapter(photoAdapter);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                photoRecycler.setVisibility(View.GONE);
            }
        }
    }

    // Find the index of the item with the given path in the list, 0 if not found.
    public static int getIndexOfFile(PhotosFragment fragment, ArrayList items, String path) {
        // Paths are compared with equals, and the first match wins when two items share a path.
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (((MediaItem) items.get(i)).path.equals(path)) {
                index = i;
                break;
            }
        }
        return index;
    }

    // Show the selected media items in a horizontal strip in the bottom.
    @SuppressLint("WrongConstant")
    public final void updateSelectedStrip() {
        // When multiSelect is set and maxSelectCount is not 1, photoAdapter must already exist,
        // since it is dereferenced below.
        if (!this.multiSelect || this.maxSelectCount == 1) {
            return;
        }
        ArrayList items = this.photoAdapter.selectedItems;
        Log.e("CALL", "setSelectedAdapter() :- " + items);

        if (items == null || items.size() == 0) {
            this.selectedRecycler.setVisibility(View.GONE);
            this.selectedView.setVisibility(View.GONE);
        } else {
            this.selectedRecycler.setVisibility(View.VISIBLE);
            this.selectedView.setVisibility(View.VISIBLE);
        }

        // A null list hides the strip above and stops before the adapter is touched.
        if (items == null) {
            return;
        }

        // The first call with a list builds the adapter; later calls swap in the current list and
        // call a.b() on it.
        if (this.selectedAdapter == null) {
            this.selectedAdapter = new SelectedStripAdapter(this.j(), items, new PhotoDeselectCallback());
            this.selectedRecycler.setAdapter(this.selectedAdapter);
        } else {
            this.selectedAdapter.items = items;
            this.selectedAdapter.a.b();
        }
    }

    /**
     * Tap on a strip item: clears its selected flag and removes it from
     * photoAdapter.selectedItems. MediaItem does not override equals, so removal is by identity.
     * It then refreshes the strip and title. With none left, R.string.gallery goes to r().d;
     * otherwise selected_count is formatted with the remaining count, for example 2, and set as
     * the title.
     */
    public class PhotoDeselectCallback implements ResultCallback {

        @Override
        public void onResult(Object result) {
            MediaItem item = (MediaItem) result;
            item.selected = false;

            photoAdapter.selectedItems.remove(item);
            updateSelectedStrip();
            // Update title bar
            if (photoAdapter.selectedItems.size() == 0) {
                ((GalleryActivity) j()).r().d(R.string.gallery);
            } else {
                a_2 actionBar = ((GalleryActivity) j()).r();
                String title = String.format(E(R.string.selected_count), photoAdapter.selectedItems.size());
                ((t) actionBar).e_3.setTitle(title);
            }
            photoAdapter.selectionChanged = true;
            photoAdapter.a.b();
        }
    }
}
