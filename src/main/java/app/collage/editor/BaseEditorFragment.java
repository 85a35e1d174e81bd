/*
 * Holds the state shared by the collage editor screens: the chosen image paths, the horizontal
 * frame list, the current template and the container that shows it. Z looks up the container,
 * progress bar and optional frame list. setFrames then attaches a FrameAdapter2 whose clicks go
 * through FrameClickListener into onFrameClicked. layoutFrame sizes and centres the container from
 * the template's aspect ratio. shareImage captures that container, saves it through
 * BitmapCapturer, has the media scanner index the file and opens ResultFragment with the saved
 * path. P frees the current template's bitmaps and cancels its cell load tasks.
 */
package app.collage.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

import ui.helpers.ResultCallback;
import app.ui.nav.BaseActivity;
import app.collage.editor.core.adapters.FrameAdapter2;
import app.collage.model.EditState;
import app.collage.model.CollageTemplate;
import app.collage.util.BitmapCapturer;
import app.collage.util.ScreenHelper;
import app.collage.view.StickerView;

public class BaseEditorFragment extends BaseFragment {

    /**
     * Stays null when the layout has no rvFrames view; Z allows that, but setFrames calls methods
     * on it, so setFrames needs a layout that has the list.
     */
    public RecyclerView frameList;
    /**
     * currentItem is the template whose bitmaps releaseBitmaps frees and which shareImage lays out
     * again after capturing.
     */
    public CollageTemplate currentItem, previewItem;
    public BitmapCapturer imageUtils;
    public FrameAdapter2 frameAdapter;
    public FrameLayout adFrame, frameContainer;
    public StickerView frameLoader;
    public ScreenHelper shareUtils;
    public ProgressBar progressBar;
    /**
     * Null unless the argument bundle carries "selected_images".
     */
    public ArrayList<String> selectedPaths;

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        // When f is null or lacks the key, selectedPaths keeps its prior value, which is null on a
        // fresh instance.
        if (f != null) {
            if (f.containsKey("selected_images")) {
                selectedPaths = f.getStringArrayList("selected_images");
            }
        }
        // Z calls shareUtils, which is only assigned here, so this must run before Z.
        shareUtils = ScreenHelper.getInstance();
        imageUtils = BitmapCapturer.getInstance();
    }


    @Override
    public void P() {
        // Bitmaps are released first; P does not call super.P, so it repeats the base class's
        // assignment to D itself.
        releaseBitmaps();
        D = true;
    }

    /**
     * Set all Bitmaps to null and recycle the object
     */
    public void releaseBitmaps() {
        if (currentItem != null) {
            // cachedBitmap is recycled and dropped, while overlay is only dropped and never
            // recycled here.
            if (currentItem.cachedBitmap != null) {
                currentItem.cachedBitmap.recycle();
                currentItem.cachedBitmap = null;
            }
            if (currentItem.overlay != null) {
                currentItem.overlay = null;
            }

            for (int i = 0; i < currentItem.cells.size(); i++) {
                EditState editState = currentItem.cells.get(i);
                // A cell bitmap that is already recycled is skipped and its reference left set;
                // only live bitmaps are recycled and nulled.
                if (editState.bitmap != null && !editState.bitmap.isRecycled()) {
                    editState.bitmap.recycle();
                    editState.bitmap = null;
                }
                // Each pending load task is cancelled with true passed and then cleared, so a
                // second release skips it.
                if (editState.loadTask != null) {
                    editState.loadTask.cancel(true);
                    editState.loadTask = null;
                }
            }
        }
    }

    /**
     * Save current frame view as image on the disk and open the result screen
     */
    public void shareImage() {
        // The capture is taken before layoutFrame reapplies the container's size and margins for
        // currentItem; a null capture ends the method without saving or navigating.
        Bitmap bitmap = imageUtils.captureView(frameContainer);
        layoutFrame(currentItem);
        if (bitmap != null) {
            String downloadPath = imageUtils.saveBitmap(bitmap, null);
            // Only a non-null path is scanned and opens ResultFragment, which receives it as its
            // frameLayout argument.
            if (downloadPath != null) {
                // Let the media scanner index the saved file
                Context context = j();
                // The scan request carries a file Uri built from the saved path.
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scanIntent.setData(Uri.fromFile(new File(downloadPath)));
                context.sendBroadcast(scanIntent);
                ((BaseActivity) j()).openSubScreen(ResultFragment.class
                        .getName(), ResultFragment.newArguments(downloadPath));
            }
        }
    }

    /**
     * The Done hook: subclasses finish their own editing first, then the frame is saved.
     */
    public void closeEditing() {
        shareImage();
    }

    public class FrameClickListener implements ResultCallback<CollageTemplate> {
        @Override
        public void onResult(CollageTemplate result) {
            onFrameClicked(result, false);
        }
    }

    public void onFrameClicked(CollageTemplate item, boolean forced) {
        throw null;
    }

    public void setFrames(ArrayList<CollageTemplate> frames) {
        // Lists are compared by reference: passing the adapter's own list reuses it and leaves the
        // selection flags alone, while any other list object, even with equal contents, builds a
        // new adapter.
        if (frameAdapter == null || frames != frameAdapter.items) {
            // A new non-empty list gets its first template marked selected; an empty list is
            // accepted with nothing selected.
            if (frames.size() > 0) {
                frames.get(0).selected = true;
            }
            frameAdapter = new FrameAdapter2(j(),
                    frames,
                    this,
                    new FrameClickListener());
        }

        // setAdapter runs only when a different adapter is attached, so the same adapter is not
        // set twice.
        if (frameList.getAdapter() != frameAdapter) {
            frameList.setAdapter(frameAdapter);
        }
    }

    /**
     * Size the frame container for the given item and centre it on screen
     */
    public RelativeLayout.LayoutParams layoutFrame(CollageTemplate item) {

        b.m.a.e_2 activity = j();

        ScreenHelper screenHelper = ScreenHelper.getInstance();
        DisplayMetrics screenMetrics = screenHelper.getDisplayMetrics(activity);
        int barHeight = screenHelper.getBarHeight(activity);
        float aspectRatio = item.width / item.height;
        float frameWidth = screenMetrics.widthPixels;
        float frameHeight = frameWidth / aspectRatio;
        // Three bar heights are taken off the screen height to give the height the frame may use.
        int availableHeight = screenMetrics.heightPixels - barHeight * 3;
        float maxHeight = availableHeight;
        // Shrink the frame to the available height, keeping its aspect ratio
        if (frameHeight > maxHeight) {
            frameWidth = maxHeight * aspectRatio;
            frameHeight = maxHeight;
        }
        // Example: on a 1080x1920 screen with a bar height of 100, availableHeight is 1620; a
        // template with ratio 0.5 first gets 1080x2160, which is taller than 1620, so it becomes
        // 810x1620.
        Point frameDimensions = new Point((int) frameWidth, (int) frameHeight);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                frameDimensions.x,
                frameDimensions.y
        );

        // Metrics and bar height are read again for the margins, giving the same available height
        // as above.
        activity = j();
        ScreenHelper utils = ScreenHelper.getInstance();
        DisplayMetrics metrics = utils.getDisplayMetrics(activity);

        int leftMargin = 0;
        int width = params.width;
        // A frame not shrunk is as wide as the screen and gets no left margin; the 810-wide frame
        // above gets (1080 - 810) / 2 = 135.
        if (width < metrics.widthPixels) {
            leftMargin = (metrics.widthPixels - width) / 2;
        }

        float expectedHeight = metrics.heightPixels -
                (utils.getBarHeight(activity) * 3);

        float height = params.height;
        int topMargin;
        // A square template on that screen is 1080x1080, so topMargin is (1620 - 1080) / 2 = 270;
        // a frame filling the available height gets 0.
        if (height < expectedHeight) {
            topMargin = (int) ((expectedHeight - height) / 2);
        } else {
            topMargin = 0;
        }
        params.setMargins(leftMargin, topMargin, 0, 0);

        // The params are applied to the container here and also returned to the caller.
        frameContainer.setLayoutParams(params);

        return params;
    }


    @Override
    public void Z(View view, Bundle savedInstanceState) {
        frameContainer = view.findViewById(R.id.frame);
        progressBar = view.findViewById(R.id.progressBar);
        frameList = view.findViewById(R.id.rvFrames);

        shareUtils.getDisplayMetrics(j());
        // rvFrames is optional; when present it scrolls horizontally in normal order.
        if (frameList != null) {
            frameList.setLayoutManager(new LinearLayoutManager(j(),
                    LinearLayoutManager.HORIZONTAL,
                    false));
        }
    }


}
