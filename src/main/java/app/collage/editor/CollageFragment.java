/*
 * Lays the selected photos out in a collage template and runs the editing panels around it. N
 * loads the templates for the number of selected paths and starts with a white background. O
 * inflates the layout, binds the views, loads a banner ad and wires the buttons. Z shows the
 * styles panel, attaches the background adapter and renders the current template (held in
 * super.currentItem) through onFrameClicked. onFrameClicked gives each cell a StickerView and an
 * async bitmap load. The cell EditState in this.currentItem is what replaceItem reloads and what
 * launchAction hands to the edit and filter screens.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ui.helpers.ResultCallback;
import app.collage.model.CollageTemplate;
import app.collage.model.FontRepository;
import app.collage.model.EditState;
import app.ui.nav.BaseActivity;
import app.collage.adapter.BackgroundAdapter;
import app.collage.view.StickerView;

import co.galremex.beautycamera.gallery.ui.GalleryActivity;

import com.pix.beautycamera.photoeditor.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.ArrayList;

/**
 * Collage editor screen: lays out the chosen images in a template and manages the tab panels and background.
 */
public class CollageFragment extends BaseEditorFragment {

    public LinearLayout bgContainer;
    public LinearLayout bgColorContainer;
    public LinearLayout bottomBarContainer;

    public TextView backgroundTab;
    public ImageView closeButton;
    public ImageView openColorButton;
    public ImageView closeColorButton;
    public TextView galleryButton;
    public TextView filterButton;
    public TextView editButton;

    public TextView stickerTab;
    public TextView swapTab;
    public RecyclerView bgRecycler;
    public ColorSeekBar bgColorSeekBar;
    public LinearLayout seekBarContainer;
    public TextView effectsTab;
    public TextView stylesTab;
    public TextView swapDialogText;
    public FrameLayout bottomBar;
    public ImageView doneButton;
    public LinearLayout adContainer;
    /**
     * Cell-level state, separate from super.currentItem, which holds the template. replaceItem
     * does nothing while this is null, and launchAction publishes it as is.
     */
    public EditState currentItem;
    /**
     * The selected photo's view, in edit mode while selected.
     */
    public StickerView activeSticker;
    public FrameLayout editorLayer;

    // When active, skips the next color change event
    public boolean ignoreColorChange;
    // Guards against launching a second edit or filter screen while one is open
    public boolean actionPending;
    /**
     * Records the last string passed to launchAction, including ones that open no screen.
     */
    public String pendingAction;
    /**
     * Filled in N from category index 1 of the loaded set; Z reads element 0 when no template is
     * current, so it must not be empty by then.
     */
    public ArrayList<CollageTemplate> templates;
    /**
     * Given to BackgroundAdapter, which reports a picked background as an Integer resource id.
     */
    public final ResultCallback colorListener = new BgListener();
    public BackgroundAdapter bgAdapter;
    /**
     * A color resource id, not a color value; 0 is shown as white by BgListener.
     */
    public int bgColorRes;
    /**
     * Ratio of on-screen layout size to template size, recomputed by onFrameClicked.
     */
    public float scaleX = 1.f;
    public float scaleY = 1.f;


    @Override
    public View O(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // The last two arguments ensure LayoutParams are inflated
        // correctly.
        View view = inflater.inflate(R.layout.frag_photo_collage, parent, false);
        c.a_2.a(this, view);

        this.doneButton = view.findViewById(R.id.done_effect);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeEditing();
            }
        });

        this.stickerTab = view.findViewById(R.id.bSticker);
        this.swapTab = view.findViewById(R.id.bSwap);
        this.bottomBar = view.findViewById(R.id.bottomBarEditImage);
        this.bgContainer = view.findViewById(R.id.contBg);
        this.bgColorContainer = view.findViewById(R.id.contBgColor);
        this.bottomBarContainer = view.findViewById(R.id.contBottomBar);
        this.bgRecycler = view.findViewById(R.id.rvBgs);
        this.bgColorSeekBar = view.findViewById(R.id.sbBgColor);
        SeekBar borderMarginSeekBar = view.findViewById(R.id.sbBorderMargin);
        SeekBar borderRadiusSeekBar = view.findViewById(R.id.sbBorderRadius);
        this.seekBarContainer = view.findViewById(R.id.sbCont);
        this.backgroundTab = view.findViewById(R.id.background);
        this.effectsTab = view.findViewById(R.id.effects);
        this.stylesTab = view.findViewById(R.id.styles);
        this.swapDialogText = view.findViewById(R.id.txtSwapDialog);
        this.openColorButton = view.findViewById(R.id.bColorSbOpen);
        this.closeColorButton = view.findViewById(R.id.bCloseColorSB);
        this.closeButton = view.findViewById(R.id.bClose);
        this.galleryButton = view.findViewById(R.id.bGallery);
        this.filterButton = view.findViewById(R.id.bFilter);
        this.editButton = view.findViewById(R.id.bEdit);
        this.adContainer = view.findViewById(R.id.adContainer);
        // The banner is requested as soon as the view is inflated, before any template is drawn.
        AdManager.loadAdMobBanner(j(), adContainer);

        this.openColorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // bgColorContainer and bgContainer are in the same toggleView group, so opening
                // the color strip hides the background list.
                toggleView(bgColorContainer);
            }
        });
        this.closeColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleView(bgContainer);
            }
        });
        this.stylesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the style list hides the background, color and seek bar panels, because
                // toggleView treats them as one group.
                toggleView(frameList);
                highlightTab(stylesTab);
                setFrames(templates);
            }
        });
        this.backgroundTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleView(bgContainer);
                highlightTab(backgroundTab);
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleView(bottomBarContainer);
            }
        });
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the gallery for exactly one image, returned under request code 501.
                Intent intent = new Intent(j(), GalleryActivity.class);
                intent.putExtra("is_multi_select", true);
                intent.putExtra("exact_select_images", 1);
                intent.putExtra("max_select_images", 1);
                j().startActivityForResult(intent, 501);
            }
        });
        this.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchAction("ACTION_FILTER");
            }
        });
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchAction("ACTION_EDIT");
            }
        });

        return view;
    }

    @Override
    public void Q() {
        // Cell bitmaps are released before the superclass teardown runs.
        releaseBitmaps();
        super.Q();
        ((BaseActivity) j()).setDoneVisible(false);
        super.Q();
    }

    @Override
    public void U() {
        super.U();
    }

    @Override
    public void V() {
        super.V();
        // Clears the guard set by launchAction, so Filter and Edit can open a screen again once
        // this fragment resumes.
        actionPending = false;
    }


    @Override
    @SuppressLint("WrongConstant")
    public void Z(View view, Bundle bundle) {
        super.Z(view, bundle);

        effectsTab.setVisibility(View.GONE);
        stickerTab.setVisibility(View.GONE);
        swapTab.setVisibility(View.GONE);

        // The next color seek bar event is dropped, so the resource background applied at the end
        // of Z is not replaced by the bar's initial color.
        ignoreColorChange = true;
        bgRecycler.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.HORIZONTAL, false));
        toggleView(frameList);
        highlightTab(this.stylesTab);
        setFrames(templates);
        // The adapter is built once and kept; setAdapter is called only when the recycler holds
        // another one, which avoids rebinding the list on each view creation.
        if (bgAdapter == null) {
            bgAdapter = new BackgroundAdapter(j(), colorListener);
        }
        if (bgRecycler.getAdapter() != bgAdapter) {
            bgRecycler.setAdapter(bgAdapter);
        }
        // Show currently selected template so it can be edited
        CollageTemplate currentFrame = super.currentItem;
        // templates must be non-empty here. An existing layout is passed with update=true because
        // onFrameClicked otherwise returns early for the template it already shows.
        if (currentFrame == null) {
            this.onFrameClicked(templates.get(0), false);
        } else {
            this.onFrameClicked(currentFrame, true);
        }

        bgColorSeekBar.setMaxPosition(100);
        bgColorSeekBar.setOnColorChangeListener(new ColorChangeListener());
        // Uses the stored resource as is; unlike BgListener, a value of 0 is not mapped to white
        // here.
        frameContainer.setBackgroundResource(bgColorRes);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void closeEditing() {
        // Leaves no photo in edit mode, shows bottomBarContainer (which hides bottomBar) and hides
        // the swap prompt before the base class closes editing.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = null;
        toggleView(bottomBarContainer);
        swapDialogText.setVisibility(View.GONE);
        super.closeEditing();
    }

    /**
     * Renders the template's item views and loads their bitmaps.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onFrameClicked(CollageTemplate template, boolean update) {
        // Tapping the template already shown does nothing, unless update forces a rebuild after
        // the view was recreated.
        if (template == super.currentItem && !update) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Bitmaps of the previous template are released before its views are removed and a new set
        // is loaded.
        releaseBitmaps();
        super.currentItem = template;
        frameContainer.removeAllViews();
        ViewGroup.LayoutParams containerLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // layoutFrame returns the on-screen size of the frame for this template.
        RelativeLayout.LayoutParams layoutParams = layoutFrame(template);

        editorLayer = new FrameLayout(j());
        editorLayer.setLayoutParams(containerLayoutParams);
        frameContainer.addView(editorLayer);

        // For example, a 1080 px wide layout with a 540 wide template gives scaleX 2, and every
        // cell size and position is multiplied by it.
        scaleX = layoutParams.width / template.width;
        scaleY = layoutParams.height / template.height;

        boolean isLastCell = false;
        for (int itemIndex = 0; itemIndex < template.cells.size(); itemIndex++) {
            EditState layerData = template.cells.get(itemIndex);
            // When there are fewer paths than models, extra models reuse the first path: with 2
            // paths and 3 models, model 2 uses path 0. selectedPaths must not be empty.
            String imagePath = selectedPaths.size() - 1 < itemIndex ? selectedPaths.get(0) : selectedPaths.get(itemIndex);
            // Only the final cell's load callback gets isLastCell set to true.
            if (itemIndex == template.cells.size() - 1) {
                isLastCell = true;
            }
            // Cell size on screen: cellWidth 300 at scaleX 2 gives a 600 px wide cell.
            FrameLayout.LayoutParams modelLayoutParams = new FrameLayout.LayoutParams((int) (layerData.cellWidth * scaleX), (int) (layerData.cellHeight * scaleY));
            FrameLayout itemContainer = new FrameLayout(j());
            final StickerView stickerView = new StickerView(j());
            // The photo inside a cell can be shrunk to 4% but not enlarged past its loaded size.
            stickerView.setMaxScale(1.f);
            stickerView.setMinScale(0.04f);

            // The cell keeps its path and view so refreshItemBitmap, replaceItem and
            // fixItemPositionToImage can reach them later.
            layerData.imagePath = imagePath;
            layerData.imageView = stickerView;

            stickerView.setOperationListener(new ListenerHolder(this, layerData));
            // Decoding at three times the on-screen size: cellWidth 300 at scaleX 2 gives 1800 px.
            layerData.targetWidth = (int) (layerData.cellWidth * scaleX * 3);
            layerData.targetHeight = (int) (layerData.cellHeight * scaleY * 3);
            // The task is kept on the cell, and each cell's load finishes independently of the
            // others.
            layerData.loadTask = imageUtils.loadAsync(
                    new BitmapLoadCallback(this, layerData, stickerView, editorLayer, isLastCell),
                    layerData.imagePath,
                    layerData.targetWidth,
                    layerData.targetHeight);
        }
        // A tap on the layer itself, outside any photo, drops the selection through
        // LayerClickListener.
        editorLayer.setOnClickListener(new LayerClickListener());
    }

    public final void refreshItemBitmap(EditState item) {
        // The view is made to fill its cell container before the bitmap is set.
        item.imageView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The bitmap is decoded again only when it is missing or recycled, for example after
        // replaceItem recycled it. Otherwise the existing bitmap is reused.
        if (item.bitmap == null || item.bitmap.isRecycled()) {
            // Decodes synchronously on the calling thread, unlike the async load in
            // onFrameClicked.
            Bitmap loadedBitmap = imageUtils.load(item.imagePath, item.targetWidth, item.targetHeight);
            // Scale up when the loaded bitmap is smaller than the target in both dimensions
            if (loadedBitmap.getHeight() < item.targetHeight && loadedBitmap.getWidth() < item.targetWidth) {
                Bitmap scaledBitmap = imageUtils.scaleToFit(loadedBitmap, item.targetWidth, item.targetHeight);
                // The smaller original is recycled only when scaleToFit returned a new bitmap;
                // recycling it when the same object came back would destroy the result.
                if (scaledBitmap != loadedBitmap) {
                    loadedBitmap.recycle();
                    loadedBitmap = scaledBitmap;
                }
            }
            item.bitmap = loadedBitmap;
        }
        item.imageView.setImageBitmap(item.bitmap);
    }

    /**
     * The shift that moves the item's photo, as its view now draws it, to the centre of the item's
     * template place scaled to the screen.
     */
    public PointF fixItemPositionToImage(EditState item) {
        PointF center = ((StickerView) item.imageView).getCenter();
        // With posX 100, cellWidth 300 and scaleX 2, the target x is (100 + 150) * 2 = 500; a view
        // centre at 450 gives a shift of 50.
        return new PointF((item.posX + item.cellWidth / 2) * scaleX - center.x,
                (item.posY + item.cellHeight / 2) * scaleY - center.y);
    }

    @Override
    public void N(Bundle bundle) {
        super.N(bundle);
        // selectedPaths must already be set here, since its size chooses which templates are
        // loaded.
        templates = FontRepository.getInstance().loadTemplates(j(), selectedPaths.size()).categories.get(1).templates;
        // Set the background
        bgColorRes = R.color.white;
    }

    /**
     * Reloads and redraws the current item's ImageView using a new image path.
     */
    public void replaceItem(ArrayList<String> paths) {
        if (currentItem != null) {
            // Recycling the old bitmap makes refreshItemBitmap decode the new path; edited is
            // cleared with it, because edits to the old photo no longer apply.
            if (currentItem.bitmap != null && !currentItem.bitmap.isRecycled()) {
                currentItem.bitmap.recycle();
                currentItem.bitmap = null;
                currentItem.edited = false;
            }
            // Keeping selectedPaths in step means a later template change puts the new photo in
            // this cell's position.
            for (int index = 0; index < selectedPaths.size(); ++index) {
                // Only the first matching path is replaced, in place, so the order of selectedPaths
                // is kept.
                if (selectedPaths.get(index).equals(currentItem.imagePath)) {
                    selectedPaths.remove(index);
                    selectedPaths.add(index, paths.get(0));
                    break;
                }
            }

            // paths must hold at least one entry; only the first is used.
            currentItem.imagePath = paths.get(0);
            this.refreshItemBitmap(currentItem);
        }
    }

    public void launchAction(String action) {
        // A second tap while a screen is opening is ignored; V clears the flag on resume.
        if (actionPending) {
            return;
        }
        actionPending = true;
        this.pendingAction = action;

        // The cell is put on the static BaseActivity.appConfig before the sub-screen opens; both
        // actions use request code 101.
        BaseActivity.appConfig = currentItem;
        if (action.equals("ACTION_EDIT")) {
            ((BaseActivity) j()).openSubScreenForResult(ImageEditFragment.class.getName(), null, 101);
        } else if (action.equals("ACTION_FILTER")) {
            ((BaseActivity) j()).openSubScreenForResult(FilterFragment.class.getName(), null, 101);
        }
    }

    public class BgListener implements ResultCallback {

        @Override
        public void onResult(Object bgColor) {
            // The value must be an Integer resource id; 0 stands for no choice and falls back to
            // white.
            bgColorRes = (Integer)bgColor;

            frameContainer.setBackgroundResource(bgColorRes == 0 ? R.color.white : bgColorRes);
        }
    }

    public class ColorChangeListener implements ColorSeekBar.a_2 {

        @Override
        public void a(int position, int value, int color) {
            if (!ignoreColorChange) {
                // Applies a color value directly; bgColorRes is left unchanged, so Z restores the
                // resource background when the view is rebuilt.
                frameContainer.setBackgroundColor(color);
            }
            // Only one event is skipped after ignoreColorChange is set; every later change is
            // applied.
            ignoreColorChange = false;
        }
    }

    public class LayerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Drops the photo selection like closeEditing, but leaves the swap prompt and
            // base-class state alone.
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
            activeSticker = null;
            toggleView(bottomBarContainer);
        }
    }

    /**
     * Highlights the selected tab and lowlights the *other* tabs.
     */
    public final void highlightTab(TextView sender) {
        int black = ContextCompat.getColor(j(), R.color.black);
        int selected = ContextCompat.getColor(j(), R.color.colorAccent);
        // Tabs are matched by identity; any view other than the four tabs returns at the final
        // branch with nothing changed.
        if (sender == stylesTab) {
            stylesTab.setTextColor(selected);
            effectsTab.setTextColor(black);
            backgroundTab.setTextColor(black);
            stickerTab.setTextColor(black);

            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_normal_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);
        } else if (sender == effectsTab) {
            stylesTab.setTextColor(black);
            effectsTab.setTextColor(selected);
            backgroundTab.setTextColor(black);
            stickerTab.setTextColor(black);

            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_pressed, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);

        } else if (sender == backgroundTab) {
            stylesTab.setTextColor(black);
            effectsTab.setTextColor(black);
            backgroundTab.setTextColor(selected);
            stickerTab.setTextColor(black);

            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_album_normal, 0, 0);

        } else {
            if (sender != stickerTab) {
                return;
            }
            stylesTab.setTextColor(black);
            effectsTab.setTextColor(black);
            backgroundTab.setTextColor(black);
            stickerTab.setTextColor(selected);

            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);
        }
        // Runs for each of the four tabs, so the sticker tab's icon is the same whichever tab is
        // chosen.
        stickerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_main_ar_ic_pressed, 0, 0);
    }

    @SuppressLint("WrongConstant")
    public void toggleView(View view) {
        // bottomBar and bottomBarContainer share a slot: showing one hides the other.
        if (view == bottomBar) {
            bottomBarContainer.setVisibility(View.GONE);
        } else if (view == bottomBarContainer) {
            bottomBar.setVisibility(View.GONE);
        } else if (view == frameList || view == seekBarContainer || view == bgContainer || view == bgColorContainer) {
            bgContainer.setVisibility(View.GONE);
            bgColorContainer.setVisibility(View.GONE);
            frameList.setVisibility(View.GONE);
            seekBarContainer.setVisibility(View.GONE);
        }
        // The requested view ends up visible in every case, including views outside both groups,
        // which are shown without hiding anything.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
