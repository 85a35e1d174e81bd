/*
 * Builds and runs a photo collage editor screen: it inflates the layout, wires the tab and tool
 * buttons, and draws the chosen template by placing one scaled cell per photo inside a frame
 * container. N must run before Z, since it loads the templates and sticker items that Z and the
 * tabs read. O must run before Z, since Z relies on the views O looks up. onFrameClicked rebuilds
 * every cell from currentItem and selectedPaths, then reapplies the shared marginValue and
 * radiusValue. Cell selection, border seek bars, background colour, stickers and the edit and
 * filter sub-screens all act on the cells of currentItem.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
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
import app.ui.nav.BaseActivity;
import app.collage.adapter.BackgroundAdapter;
import app.collage.frame.FrameListAdapter;
import ui.helpers.ResultCallback;
import app.collage.model.EditState;
import app.collage.model.FontRepository;
import app.collage.model.PhotoItem;
import app.collage.model.CollageTemplate;
import app.collage.model.TemplateSet;
import app.collage.view.CellLayout;
import app.collage.view.StickerView2;
import co.galremex.beautycamera.gallery.ui.GalleryActivity;
import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.component.TouchImageView;

import com.pix.beautycamera.photoeditor.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.ArrayList;

/**
 * Holds the editor's view references and shared edit state; the inner listener classes read and
 * write these fields directly.
 */
public class CollageEditorFragment extends BaseEditorFragment {

    public TextView titleText;
    /**
     * Set true by the swap button and set false again by closeEditor, which also hides the swap
     * hint text.
     */
    public boolean swapMode;

    /**
     * The cell the edit and filter actions work on; clearCellSelection sets it to null, and
     * onEditedBitmap expects it to be non-null.
     */
    public EditState selectedCell;
    public ArrayList<CollageTemplate> templates;
    public ArrayList<PhotoItem> stickerItems;
    public ArrayList<View> stickerViews;
    public StickerView2 selectedSticker;
    public TextView stylesTab, effectsTab, backgroundTab , stickerTab ,swapButton ,swapDialogText , galleryButton,filterButton,
            editButton;
    public View effectsPanel, currentPanel, bgPanel, bgColorPanel, bottomBar;
    public ImageView closeButton , colorCloseButton,colorOpenButton, doneButton;
    public BackgroundAdapter bgAdapter;
    /**
     * Color.TRANSPARENT means no background colour is chosen; blurred cells stay visible only
     * while it has that value.
     */
    public int bgColor ;
    public FrameListAdapter stickerAdapter;
    public SeekBar marginSeekBar, radiusSeekBar;
    /**
     * Pixel margin set on all four sides of each non-blurred cell's CellLayout; it is kept here so
     * a newly built template gets the same border.
     */
    public int marginValue = 3;
    public int radiusValue = 0;
    /**
     * Set true in Z so that the first colour callback after setup is ignored instead of
     * recolouring the collage.
     */
    public boolean ignoreNextColor;
    /**
     * Horizontal factor from template units to on-screen pixels; loadCellImage multiplies both
     * cell width and height by it.
     */
    public float scale = 1.0f;
    public ColorSeekBar bgColorSeekBar;
    public RecyclerView bgRecycler;
    /**
     * Remembers which action was launched, so onEditedBitmap marks a cell as edited only after
     * ACTION_EDIT.
     */
    public String pendingAction;
    /**
     * Blocks a second launch until V clears it, so two sub-screens are never opened from one
     * double tap.
     */
    public boolean actionPending;
    public final ResultCallback stickerCallback = new StickerSelectCallback();
    public final ResultCallback bgCallback = new BackgroundColorCallback();
    public final SeekBar.OnSeekBarChangeListener seekListener = new MarginRadiusSeekListener();

    public LinearLayout adContainer;
    /**
     * Per-template layer that holds every cell and draws the template overlay as its foreground;
     * onFrameClicked replaces it each time.
     */
    public FrameLayout collageLayout;
    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)    {
        View v = inflater.inflate(R.layout.frag_photo_collage, container, false);
        c.a_2.a(this, v);

        currentPanel = v.findViewById(R.id.bottomBarEditImage);
        doneButton = v.findViewById(R.id.done_effect);
        titleText = v.findViewById( R.id.activity_title );

        // Only pickMode values 2 and 3 change the title; any other value keeps the text set in the
        // layout.
        if (Pix_MainActivity.pickMode == 2)
            titleText.setText("Collage Editor" );
        else if (Pix_MainActivity.pickMode == 3)
            titleText.setText("Auto Scrap" );

        adContainer = v.findViewById(R.id.adContainer);
        AdManager.loadAdMobBanner(j(), adContainer);

        v.findViewById(R.id.btn_home_back).setOnClickListener(view -> {
            l0(new Intent(j(), Pix_MainActivity.class));
        });

        bgPanel = v.findViewById(R.id.contBg);
        bgColorPanel = v.findViewById(R.id.contBgColor);
        bottomBar = v.findViewById(R.id.contBottomBar);
        bgRecycler = v.findViewById(R.id.rvBgs);
        bgColorSeekBar = v.findViewById(R.id.sbBgColor);
        marginSeekBar = v.findViewById(R.id.sbBorderMargin);
        radiusSeekBar = v.findViewById(R.id.sbBorderRadius);
        effectsPanel = v.findViewById(R.id.sbCont);
        swapDialogText = v.findViewById(R.id.txtSwapDialog);

        colorOpenButton = v.findViewById(R.id.bColorSbOpen);
        // Shows the colour bar panel; togglePanel hides the other three tool panels first.
        colorOpenButton.setOnClickListener(view -> {
            togglePanel(bgColorPanel);
        });

        colorCloseButton = v.findViewById(R.id.bCloseColorSB);
        colorCloseButton.setOnClickListener(view -> {
            togglePanel(bgPanel);
        });


        stylesTab = v.findViewById(R.id.styles);
        // Shows the template list and puts the templates back into it, since the sticker tab may
        // have swapped its adapter.
        stylesTab.setOnClickListener(view -> {
            togglePanel(frameList);
            selectTab(stylesTab);
            setFrames(templates);
        });

        effectsTab = v.findViewById(R.id.effects);
        effectsTab.setOnClickListener(view -> {
            togglePanel(effectsPanel);
            selectTab(effectsTab);
        });

        backgroundTab = v.findViewById(R.id.background);
        backgroundTab.setOnClickListener(view -> {
            togglePanel(bgPanel);
            selectTab(backgroundTab);
        });

        stickerTab = v.findViewById(R.id.bSticker);
        // The sticker adapter is built once and reused; it is set on frameList only when another
        // adapter is there, so a repeated tap does not reset the list.
        stickerTab.setOnClickListener(view -> {
            togglePanel(frameList);
            selectTab(stickerTab);
            if (stickerAdapter == null) {
                stickerAdapter = new FrameListAdapter(j(), stickerItems, stickerCallback);
            }

            if (frameList.getAdapter() != stickerAdapter)
                frameList.setAdapter(stickerAdapter);
        });

        closeButton = v.findViewById(R.id.bClose);
        closeButton.setOnClickListener(view -> closeEditor());
        galleryButton = v.findViewById(R.id.bGallery);
        // Asks the gallery screen for exactly one image, using request code 501.
        galleryButton.setOnClickListener(view -> {
            Intent intent = new Intent( j(), GalleryActivity.class);
            intent.putExtra("is_multi_select", true);
            intent.putExtra("exact_select_images",  1);
            intent.putExtra("max_select_images", 1);
            j().startActivityForResult(intent, 501);
        });

        swapButton = v.findViewById(R.id.bSwap);
        // Enters swap mode and shows its hint; closeEditor leaves the mode.
        swapButton.setOnClickListener(view -> {
          swapMode = true;
          swapDialogText.setVisibility(View.VISIBLE);
        });

        filterButton = v.findViewById(R.id.bFilter);
        filterButton.setOnClickListener(view -> launchEditorAction("ACTION_FILTER"));

        editButton = v.findViewById(R.id.bEdit);
        editButton.setOnClickListener(view -> launchEditorAction("ACTION_EDIT"));

        // Done first takes the sticker out of edit mode and closes the panels through
        // closeEditing.
        doneButton.setOnClickListener(view -> closeEditing());

        return v;
    }

    @Override
    public void Q() {
        ((BaseActivity)j()).setDoneVisible( false );
        super.Q();
    }

    @Override
    public void U() {
        super.U();
    }

    @Override
    public void V() {
        super.V();
        // Clears the launch guard so edit or filter can be started again.
        actionPending = false;
    }

    @Override
    public void Z(View view, Bundle savedState) {
        super.Z(view, savedState);

        // With only one photo there is nothing to swap, so the swap button is hidden.
        if (selectedPaths.size() == 1) {
            swapButton.setVisibility(View.GONE);
        }

        ignoreNextColor = true;

        bgRecycler.setLayoutManager(new LinearLayoutManager( j(), LinearLayoutManager.HORIZONTAL, false));

        // Progress is set before the listener is attached, so these starting values do not call
        // setBorderMargin or setBorderRadius on cells that are not yet built.
        marginSeekBar.setProgress(marginValue);
        radiusSeekBar.setProgress(radiusValue);
        marginSeekBar.setOnSeekBarChangeListener(seekListener);
        radiusSeekBar.setOnSeekBarChangeListener(seekListener);

        //View initial state
        if (currentItem == null) onFrameClicked(templates.get(0), false);
        else onFrameClicked( currentItem, true );

        // The editor opens on the styles tab, with the template list showing.
        togglePanel(frameList);
        selectTab(stylesTab);
        setFrames(templates);

        // The background adapter is created once and only set when the recycler holds another
        // adapter.
        if (bgAdapter == null)
            bgAdapter = new BackgroundAdapter( j(), bgCallback );

        if (bgRecycler.getAdapter() != bgAdapter)
            bgRecycler.setAdapter(bgAdapter);

        // Sets the colour bar's range to 100 positions before its listener is attached.
        bgColorSeekBar.setMaxPosition( 100 );
        bgColorSeekBar.setOnColorChangeListener(new ColorPickListener());

        frameContainer.setBackgroundResource(R.color.white);
    }

    @Override
    public void N(Bundle savedState) {
        super.N(savedState);

        TemplateSet templateSet = FontRepository.getInstance().getTemplateSet( j(), selectedPaths.size() );

        templates = templateSet.categories.get(0).templates;
        stickerItems = templateSet.photoGroups.get(0).items;
        // Each new fragment starts with no background colour, so blurred cells are shown.
        bgColor = Color.TRANSPARENT;
        stickerViews = new ArrayList<>();
    }

    @Override
    public void closeEditing() {
        if (selectedSticker != null)
            selectedSticker.setInEdit( false );

        closeEditor();

        super.closeEditing();
    }

    @Override
    public void onFrameClicked(CollageTemplate t, boolean forced) {
        if (t == currentItem && !forced)
            return;

        // Bitmaps of the previous cells are released before their views are dropped.
        releaseBitmaps();

        currentItem = t;
        // This removes every child of frameContainer, including stickers added by
        // StickerSelectCallback.
        frameContainer.removeAllViews();

        // The layout params returned for t give the on-screen size, which sets the scale from
        // template units to pixels.
        RelativeLayout.LayoutParams lps = layoutFrame(t);
        collageLayout = new FrameLayout( j() );
        collageLayout.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Resources r = z();


        // The overlay drawable is cached on the template, so its image is decoded only on the
        // first build; an all-digit imageName is read as a resource id, and any other name is read
        // as a file at imageDir plus imageName.
        if (t.overlay == null) {

            String imgName = t.imageName;

            Bitmap b = null;
            if (imgName != null) {

                if ( t.cachedBitmap == null ) {
                    String imageName;
                    if (TextUtils.isDigitsOnly(t.imageName))
                        imageName = t.imageName;
                    else
                        imageName = t.imageDir + t.imageName;

                    if (TextUtils.isDigitsOnly(imageName)) {
                        int bResId = Integer.parseInt(imageName);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inScaled false decodes at the image's own pixel size, with no density
                        // scaling, so the overlay lines up with the template's units.
                        options.inScaled = false;
                        t.cachedBitmap = BitmapFactory.decodeResource(r, bResId, options);
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inScaled = false;
                        t.cachedBitmap = BitmapFactory.decodeFile(imageName, options);
                    }
                }

                b = t.cachedBitmap;
            }
            if (b != null)
                t.overlay = new BitmapDrawable( r, b );
        }

        // As the foreground, the overlay is drawn over every cell that is added below.
        if (t.overlay != null)
            collageLayout.setForeground(t.overlay);

        frameContainer.addView(collageLayout);

        // Template units become pixels by these factors; for example, a 1080 px wide layout over a
        // 540 unit template gives 2, so a cell at posX 100 is placed at x 200.
        float scaleX = lps.width / t.width;
        float scaleY = lps.height / t.height;
        scale = scaleX;
        // Stays true only if every cell is blurred or has content; in that case the radius bar is
        // disabled after the loop.
        boolean allEdited = true;

        for (int i = 0; i < t.cells.size(); i++) {
            EditState ui = t.cells.get(i);
            // When the template has more cells than there are photos, every cell past the last
            // photo reuses the first one; with 2 photos and 4 cells, cells 2 and 3 both show
            // selectedPaths.get(0).
            String photoPath = selectedPaths.size() - 1 < i ? selectedPaths.get(0): selectedPaths.get(i);
            // Cell size in pixels, cut to whole pixels; a 270 unit cell at scale 2 becomes 540 px.
            int cellWidth = (int) (ui.cellWidth * scaleX);
            int cellHeight = (int) (ui.cellHeight * scaleY);

            FrameLayout.LayoutParams marginLayoutParams = new FrameLayout.LayoutParams( cellWidth, cellHeight );
            FrameLayout marginLayout = new FrameLayout( j() );
            // The cell is placed with setX and setY, which leaves the inner CellLayout's margins
            // free to act as the visible border.
            marginLayout.setX(ui.posX * scaleX);
            marginLayout.setY(ui.posY * scaleY);
            marginLayout.setLayoutParams(marginLayoutParams);

            FrameLayout.LayoutParams pLp = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT );
            // The CellLayout wraps the image; setBorderMargin, setBorderRadius and
            // clearCellSelection reach it later through imageView.getParent().
            CellLayout parentLayout = new CellLayout( ui, j() );
            parentLayout.setLayoutParams(pLp);

            ImageView iv;

            // Blurred cells are fixed backgrounds, with no touch handling or click listener.
            if ( ui.blurred ) {

                // Blurred, enlarged copy of the photo that fills the cell as its background
                iv = new ImageView( j() );

                Bitmap original = imageUtils.loadBitmap( photoPath, cellWidth, cellHeight );
                // Blurring a copy at 40 percent size means less work, and the later upscale
                // softens it further; for example, 500x400 becomes 200x160.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, Math.round(original.getWidth() * 0.4f), Math.round(original.getHeight() * 0.4f), false);

                // The full-size source is recycled only when scaling made a new bitmap, so the
                // scaled copy is never recycled by mistake.
                if (scaledBitmap != original && !original.isRecycled())
                    original.recycle();

                // The blur needs a separate output bitmap of the same size and config as its
                // input.
                Bitmap blurredBitmap = Bitmap.createBitmap( scaledBitmap );

                RenderScript rs = RenderScript.create(j());
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create( rs, Element.U8_4(rs));

                Allocation alloc = Allocation.createFromBitmap(rs, scaledBitmap );
                Allocation outAlloc = Allocation.createFromBitmap(rs, blurredBitmap );

                // ScriptIntrinsicBlur takes a radius above 0 and up to 25.
                blurScript.setRadius( 10.5f );
                blurScript.setInput( alloc );
                blurScript.forEach( outAlloc );

                outAlloc.copyTo( blurredBitmap );
                // The blur is copied out, so its RenderScript context, script and allocations
                // are released now, once per cell.
                alloc.destroy();
                outAlloc.destroy();
                blurScript.destroy();
                rs.destroy();

                if (!scaledBitmap.isRecycled())
                    scaledBitmap.recycle();

                // Cover-fits the blurred image to the cell so it fills both sides; for example, a
                // 200x100 image in a 300x300 cell has rate 2, gets height 300 and width 600, and
                // then 720x360 after the 1.2 enlargement.
                float rate = (float) blurredBitmap.getWidth() / blurredBitmap.getHeight();

                float w, h;

                if (blurredBitmap.getWidth() > blurredBitmap.getHeight()) {
                    h = cellHeight;
                    w = h * rate;

                    if (w < cellWidth) {
                        w = cellWidth;
                        h = w / rate;
                    }

                } else {
                    w = cellWidth;
                    h = w / rate;

                    if ( h < cellHeight ) {
                        h = cellHeight;
                        w = h * rate;
                    }
                }

                w *= 1.2f;
                h *= 1.2f;
                // Centres the enlarged image; with the 720x360 example in a 300x300 cell, x is
                // -210 and y is -30, so the edges are cut off.
                float x = (cellWidth - w) / 2;
                float y = (cellHeight - h) / 2;

                Bitmap resizedBitmap = Bitmap.createScaledBitmap( blurredBitmap, (int) w, (int) h, true);
                // An opaque white bitmap is scaled to the cell size and copied mutable, because a
                // Canvas can only draw into a mutable bitmap.
                Bitmap bm = Bitmap.createBitmap( (int) w, (int) h, Bitmap.Config.ARGB_8888);
                bm.eraseColor(Color.WHITE);
                Bitmap backgroundBitmap = Bitmap.createScaledBitmap( bm, cellWidth, cellHeight, true);
                Bitmap maskedBackground = backgroundBitmap.copy(backgroundBitmap.getConfig(), true);
                Canvas canvas = new Canvas(maskedBackground);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // SRC_IN keeps source pixels only where the destination has alpha; here the
                // destination is fully opaque white, so the photo covers the area it is drawn on
                // and the rest stays white.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                canvas.drawBitmap(resizedBitmap, x, y, paint);
                resizedBitmap.recycle();

                iv.setImageBitmap(maskedBackground);

                ui.imagePath = photoPath;
                ui.imageView = iv;
                ui.bitmap = maskedBackground;

                // A chosen background colour hides blurred cells, as BackgroundColorCallback and
                // ColorPickListener also do.
                if (bgColor != Color.TRANSPARENT)
                    iv.setVisibility(View.GONE);

            }
            else {
                // Normal cells get a touchable image view, and their picture is loaded through
                // loadCellImage.
                iv = new TouchImageView(j());

                ui.imagePath = photoPath;
                ui.imageView = iv;

                iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadCellImage( ui );

                iv.setOnClickListener( new ItemClickListener( this, ui ) );

            }

            parentLayout.addView( iv );
            marginLayout.addView(parentLayout);
            collageLayout.addView(marginLayout);

            // A normal cell with no content means some cell is still free, so the radius control
            // stays enabled.
            if (ui.content == null && !ui.blurred)
                allEdited = false;
        }

        // A tap that reaches the collage layer itself closes the open tool panel and clears the
        // selection.
        collageLayout.setOnClickListener(new LayerClickListener());
        // The stored margin and radius are applied again to the newly built cells.
        setBorderMargin(marginValue);
        setBorderRadius(radiusValue);
        radiusSeekBar.setEnabled(!allEdited);
    }

    /**
     * Takes away the highlight from the selected cell's CellLayout and redraws it before clearing
     * the reference; this is safe to call when nothing is selected.
     */
    public void clearCellSelection() {

        if (selectedCell != null) {
            ((CellLayout) selectedCell.imageView.getParent()).highlighted = false;
            ((CellLayout) selectedCell.imageView.getParent()).invalidate();
        }

        selectedCell = null;
    }

    /**
     * Switches the visible panel. Passing currentPanel hides the bottom bar. Passing bottomBar
     * hides currentPanel. Passing one of the four tool panels hides all four first. In every case
     * the given panel ends up visible.
     */
    public void togglePanel(View panel) {
        if (panel == currentPanel) {
            bottomBar.setVisibility(View.GONE);
        } else if ( panel == bottomBar ) {
            currentPanel.setVisibility(View.GONE);
        } else if ( panel == frameList || panel == effectsPanel ||
                panel == bgPanel || panel == bgColorPanel ) {
            bgPanel.setVisibility(View.GONE);
            bgColorPanel.setVisibility(View.GONE);
            frameList.setVisibility(View.GONE);
            effectsPanel.setVisibility(View.GONE);
        }

        if ( panel.getVisibility() != View.VISIBLE )
            panel.setVisibility( View.VISIBLE );
    }

    /**
     * Stores the bitmap returned by the edit or filter screen; only ACTION_EDIT marks the cell as
     * edited and clears the pending action. Because cell.bitmap is now set, loadCellImage shows it
     * directly without reloading.
     */
    public void onEditedBitmap(Bitmap bitmap) {
        selectedCell.bitmap = bitmap;

        if (pendingAction != null && pendingAction.equals("ACTION_EDIT")) {
            selectedCell.edited = true;
            pendingAction = null;
        }

        loadCellImage(selectedCell);
    }

    /**
     * Puts the first path in paths into the selected cell, so paths must not be empty; only the
     * first matching entry in selectedPaths is changed, even when several cells share that photo.
     */
    public void replaceSelectedImage(ArrayList<String> paths) {

        if (selectedCell != null) {

            // The old bitmap is recycled so that loadCellImage loads the new path instead of
            // showing the cached image.
            if (selectedCell.bitmap != null && !selectedCell.bitmap.isRecycled()) {
                selectedCell.bitmap.recycle();
                selectedCell.bitmap = null;
                selectedCell.edited = false;
            }

            // replace the selected cell's path in selectedPaths
            for(int i=0; i<selectedPaths.size(); i++){
                if(selectedPaths.get(i).equals(selectedCell.imagePath)){
                    selectedPaths.remove(i);
                    selectedPaths.add(i, paths.get(0));
                    break;
                }
            }

            selectedCell.imagePath = paths.get( 0 );
            loadCellImage( selectedCell );
        }
    }

    @SuppressLint("WrongConstant")
    public final void closeEditor() {
        clearCellSelection();
        togglePanel(bottomBar);

        swapMode = false;
        swapDialogText.setVisibility(View.GONE);
    }

    /**
     * Opens the edit or filter sub-screen for the selected cell with request code 101; the cell is
     * handed over through the static BaseActivity.appConfig field.
     */
    public void launchEditorAction(String action) {
        if (actionPending)
            return;

        actionPending = true;
        pendingAction = action;
        BaseActivity.appConfig = selectedCell;

        if (action.equals("ACTION_EDIT"))
        {
            ((BaseActivity)j()).openSubScreenForResult(ImageEditFragment.class.getName(),
                    null, 101);
        }
        else if (action.equals("ACTION_FILTER"))
        {
            ((BaseActivity)j()).openSubScreenForResult(FilterFragment.class.getName(),
                    null, 101);
        }
    }

    /**
     * A cached bitmap that has not been recycled is shown right away; otherwise the image is
     * requested at three times its on-screen size, for example a 200 unit cell at scale 1.5 gives
     * a 900 px target.
     */
    public final void loadCellImage(final EditState cell) {
        if (cell.bitmap != null && !cell.bitmap.isRecycled()) {
            cell.imageView.setImageBitmap(cell.bitmap);
            return;
        }

        cell.targetWidth = (int) (cell.cellWidth * scale * 3);
        cell.targetHeight = (int) (cell.cellHeight * scale * 3);

        int scaledSize = Math.max(cell.targetWidth, cell.targetHeight);

        e.c.a.b_2.e(j())
                .k(cell.imagePath)
                .h(R.color.white)
                .g(cell.targetWidth, cell.targetHeight)
                .w(cell.imageView);

        // A separate async load keeps the decoded bitmap in cell.bitmap, so the next call takes
        // the fast path.
        cell.loadTask = imageUtils.loadBitmapAsync(new ResultCallback() {

            @Override
            public void onResult(Object b) {
                // The result is stored only when it is non-null and j() is still non-null.
                if (b != null && j() != null)
                    cell.bitmap = ((Bitmap)b);
            }
            }, cell.imagePath, cell.targetWidth, cell.targetHeight);
    }

    /**
     * Blurred cells are skipped, so their background always fills the whole cell edge to edge.
     */
    public void setBorderMargin(int margin) {
        marginValue = margin;

        for (int i = 0; i < currentItem.cells.size(); i++) {

            if (!currentItem.cells.get(i).blurred) {
                CellLayout parent = ((CellLayout) currentItem.cells.get(i).imageView.getParent());
                FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) parent.getLayoutParams();
                lps.setMargins(this.marginValue, this.marginValue, this.marginValue, this.marginValue);
                parent.setLayoutParams(lps);
            }
        }
    }

    /**
     * Sets the corner radius on each non-blurred cell's CellLayout and redraws it; clipping is
     * turned on so the image follows the rounded edge.
     */
    public void setBorderRadius(int radius) {
        this.radiusValue = radius;

        for (int i = 0; i < currentItem.cells.size(); i++) {
            EditState ui = currentItem.cells.get(i);

            if (!ui.blurred) {
                CellLayout parent = ((CellLayout) ui.imageView.getParent());
                parent.setClipChildren(true);
                parent.radius = radius;
                parent.invalidate();
            }
        }
    }

    /**
     * Marks the given tab with the accent colour and its icon, and the others in black. The
     * sticker branch sets its own icon and returns, while the other three tabs fall through to the
     * normal sticker icon. An unknown view changes nothing.
     */
    public final void selectTab(TextView t) {
        Context ctx = j();
        int black = ContextCompat.getColor(ctx, R.color.black);
        int accent = ContextCompat.getColor(ctx, R.color.colorAccent);

        if (t == stylesTab) {

            stylesTab.setTextColor(accent);
            effectsTab.setTextColor(black);
            backgroundTab.setTextColor(black);
            stickerTab.setTextColor(black);
            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_normal_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);
        }
        else if ( t == effectsTab ) {

            stylesTab.setTextColor(black);
            effectsTab.setTextColor(accent);
            backgroundTab.setTextColor(black);
            stickerTab.setTextColor(black);
            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_pressed, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);
        }
        else if ( t == backgroundTab ) {

            stylesTab.setTextColor(black);
            effectsTab.setTextColor(black);
            backgroundTab.setTextColor(accent);
            stickerTab.setTextColor(black);
            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_album_normal, 0, 0);

        }
        else if ( t == stickerTab ) {
            stylesTab.setTextColor(black);
            effectsTab.setTextColor(black);
            backgroundTab.setTextColor(black);
            stickerTab.setTextColor(accent);
            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);
            stickerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_main_ar_ic_pressed, 0, 0);
            return;
        }
        else {
            return;
        }

        stickerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_main_ar_ic_normal, 0, 0);
    }

    /**
     * Applies a colour picked from the background list: with Color.TRANSPARENT the container goes
     * white and blurred cells come back; any other value hides them.
     */
    public class BackgroundColorCallback implements ResultCallback {

        @Override
        @SuppressLint("WrongConstant")
        public void onResult(Object colorObj) {
            bgColor = (Integer) colorObj;
            frameContainer.setBackgroundResource( bgColor == Color.TRANSPARENT ? R.color.white : bgColor);

            for (int i = 0; i < currentItem.cells.size(); i++) {
                EditState ui = currentItem.cells.get(i);

                if (ui.blurred) {
                    if (bgColor == Color.TRANSPARENT) {
                        ui.imageView.setVisibility(View.VISIBLE);
                    } else {
                        ui.imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Turns a picked sticker into a view over the collage; an all-digit path is a resource id and
     * anything else is a file path. Only the newest sticker stays in edit mode.
     */
    public class StickerSelectCallback implements ResultCallback {

        @Override
        public void onResult(Object tObj) {
            String path = ((PhotoItem) tObj).path;
            StickerView2 sticker = new StickerView2( j() );

            if (TextUtils.isDigitsOnly(path))
                sticker.setImageResource(Integer.parseInt(path));
            else
                sticker.setImagePath(path);

            sticker.setOperationListener(new StickerListener( CollageEditorFragment.this, sticker));
            frameContainer.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            stickerViews.add(sticker);

            if (selectedSticker != null)
                selectedSticker.setInEdit( false );

            selectedSticker = sticker;
            selectedSticker.setInEdit( true );
        }
    }

    /**
     * Both border bars share this listener, which sends the progress to margin or radius depending
     * on which bar moved.
     */
    public class MarginRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if ( seekBar == marginSeekBar)
                    setBorderMargin(progress);
                else if ( seekBar == radiusSeekBar )
                    setBorderRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        }

        /**
         * Colour bar listener: after the first skipped call, each call sets the container colour
         * directly and hides every blurred cell.
         */
        public class ColorPickListener implements ColorSeekBar.a_2 {

            @Override
            @SuppressLint("WrongConstant")
            public void a(int p, int phase, int color) {

                if (!ignoreNextColor) {
                    // Any non-zero bgColor marks a colour as set, so a later onFrameClicked keeps
                    // blurred cells hidden.
                    bgColor = -1;
                    frameContainer.setBackgroundColor( color );

                    for (int i = 0; i < currentItem.cells.size(); i++) {
                        EditState ui = currentItem.cells.get(i);

                        if (ui.blurred) {
                            ui.imageView.setVisibility( View.GONE );
                        }
                    }
                }

                ignoreNextColor = false;
            }
        }

        /**
         * Closes the editor whenever the collage layer is tapped.
         */
        public class LayerClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) { closeEditor(); }
        }
    }
