/*
 * Runs a photo editing screen: it decodes the chosen image at screen size into editState.bitmap,
 * fits the preview to the image's aspect, and lets toolbar buttons open one panel at a time for
 * tone adjustments, filters, skin smoothing, frames and stickers, or launch the text and edit
 * sub-screens. Which panel is visible records the current mode, so the Done handler and handleBack
 * test visibility in a fixed order to decide what to commit or discard. Filter and adjustment
 * panels build a candidate in workingBitmap, frame and sticker overlays are captured from the
 * layout, and Done copies the result into editState.bitmap, the committed image that later panels
 * start from. With no panel open, Done saves editState.bitmap and opens the result screen.
 * displayedBitmap tracks what mainImage shows, and baseBitmap is the source each adjustment or
 * filter is rebuilt from.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import app.ui.nav.BaseActivity;
import app.filter.FilterAdapter;
import app.collage.filter.data.FilterData;
import app.collage.frame.FrameAdapter;
import app.collage.frame.FrameListAdapter;
import app.collage.model.EditState;
import app.collage.model.FontRepository;
import app.collage.model.PhotoItem;
import app.collage.view.StickerView2;
import ui.helpers.ResultCallback;
import app.collage.util.BitmapCapturer;
import app.collage.util.ScreenHelper;

import binding.ViewBinder;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.MagicCamera.ui.CameraActivity;
import co.galremex.beautycamera.photoeditor.MagicCamera.widget.BubbleSeekBar;

import com.pix.beautycamera.photoeditor.R;
import com.seu.magicfilter.beautify.MagicJni;
import com.seu.magicfilter.widget.MagicImageView;

import lib.curves.tone.model.CurvePoint;
import lib.filters.ImageFilters;
import com.seu.magicfilter.CameraController;
import com.seu.magicfilter.CameraController.FilterSession;
import com.seu.magicfilter.core.CameraRenderHolder;
import com.seu.magicfilter.core.FilterCallback;
import com.seu.magicfilter.filter.helper.FilterManager;
import com.seu.magicfilter.filter.helper.FilterType;
import com.seu.magicfilter.widget.GLQueueTask;
import com.seu.magicfilter.widget.base.CameraRenderer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Listens for clicks on every toolbar and adjustment button itself, and receives frame picks from
 * frameAdapter through onFrameSelected.
 */
public class PhotoEditFragment extends BaseFragment implements View.OnClickListener, FrameAdapter.FrameSelectListener {

    static {
        // Runs once, when the class is first initialized, so the native library is linked before
        // any instance exists; if it cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError here.
        System.loadLibrary("NativeImageProcessor");
    }

    public View compareView;
    public View rootView;
    public RecyclerView framesList;
    public RecyclerView frameRecycler;
    public RecyclerView framesCategoryList;
    public RecyclerView filterList;
    public HorizontalScrollView bottomScroll;
    public LinearLayout textButton, beautyButton, editButton, stickersButton, frameButton;
    public LinearLayout sceneButton, filterButton, sceneLayout, framesContainer;
    public LinearLayout brightnessButton, contrastButton, saturationButton, portraitButton, vignetteButton;
    public BitmapCapturer bitmapProcessor;
    public SeekBar sceneSeekBar, seekBar1, seekBar2, seekBar3;
    public TextView titleText;
    public ImageView serverFramesButton;
    public LinearLayout seekPanel;
    public ImageView mainImage;
    public RelativeLayout stickerLayer;
    /**
     * Unedited image for press-and-hold compare, decoded from editState.imagePath on the first
     * press and again only after it has been recycled.
     */
    public Bitmap originalBitmap;
    /**
     * Whatever showBitmap or applyBitmap last put on mainImage; compare release restores it, so
     * every code path that changes the preview goes through one of those two.
     */
    public Bitmap displayedBitmap;
    public LinearLayout adContainer;
    /**
     * Candidate result of the open panel; Done copies it into editState.bitmap, and back discards
     * it by redisplaying editState.bitmap.
     */
    public Bitmap workingBitmap;
    public RelativeLayout mainLayout;
    public ImageView backButton;
    /**
     * Copied from the main activity's static field at create time and set to null on each resume.
     */
    public String pendingPath;
    public ArrayList<PhotoItem> frameItems;
    public FrameListAdapter frameListAdapter;
    /**
     * Selects what the shared sceneSeekBar edits and is passed to ProcessImageTask as its mode: 1
     * brightness, 2 contrast, 3 saturation, 4 portrait, 6 vignette.
     */
    public int adjustType;
    public String selectedPath;
    public MagicImageView magicImage;
    /**
     * 0 when sceneSeekBar is released, 1 when seekBar1 is released; in portrait mode it picks
     * which value of the chain the new level replaces.
     */
    public int sliderIndex = 0;
    /**
     * Source the adjustment chain and filters are rebuilt from; slider releases set it to
     * editState.bitmap first, so each release starts from the committed image rather than the
     * previous preview.
     */
    public Bitmap baseBitmap;
    public boolean fromCamera = false;
    public EditState editState;
    public ProgressBar loadingBar;
    /**
     * List view over lowFrameResIds, handed to FrameAdapter as its items.
     */
    public List<Integer> lowFrameIds;
    /**
     * Every frame or sticker view added to stickerLayer; both adding paths also set activeSticker,
     * so a non-empty list means activeSticker is not null.
     */
    public ArrayList<View> stickerViews;
    public StickerView2 activeSticker;
    public final FilterAdapter.OnFilterSelectedListener filterListener = new FilterSelectListener();
    /**
     * Ten frame drawables, in the order frameAdapter lists them.
     */
    public final Integer[] lowFrameResIds = new Integer[]{
            R.drawable.frame_low1, R.drawable.frame_low2, R.drawable.frame_low3, R.drawable.frame_low4, R.drawable.frame_low5, R.drawable.frame_low6, R.drawable.frame_low7, R.drawable.frame_low8, R.drawable.frame_low9, R.drawable.frame_low10};
    public final Integer[] bigFrameResIds = new Integer[]{
            R.drawable.frame_big1, R.drawable.frame_big2, R.drawable.frame_big3, R.drawable.frame_big4, R.drawable.frame_big5, R.drawable.frame_big6, R.drawable.frame_big7, R.drawable.frame_big8, R.drawable.frame_big9, R.drawable.frame_big10};
    public BubbleSeekBar skinSeekBar;
    public final BubbleSeekBar.ProgressChangeListener skinSeekListener = new SkinSeekListener();
    public int screenHeight;
    public int screenWidth;
    /**
     * adjustValues holds the committed slider positions: index 0 brightness, 1 contrast, 2
     * saturation, 3 portrait main level, 5 vignette alpha. portraitLevels holds the three portrait
     * sub-slider values, each later divided by 10. The four channel lists start as 0, 0, 255, 255.
     */
    public ArrayList<Integer> portraitLevels, greenLevels, redLevels, alphaLevels, blueLevels, adjustValues;
    /**
     * Each curve starts as the two-point identity line from (0, 0) to (255, 255).
     */
    public CurvePoint[] curveMaster, curveRed, curveGreen, curveBlue;
    public final ResultCallback stickerCallback = new StickerAddListener();
    public FilterSession filterEngine;
    /**
     * Most recently started adjustment task; Done waits for it and releaseBitmaps cancels it.
     */
    public ProcessImageTask processTask;
    /**
     * Filter type that was active when the filter panel opened; back restores it, and choosing it
     * again shows the unfiltered source without rendering.
     */
    public FilterType currentFilter;
    /**
     * Set when the text or edit sub-screen is opened and cleared in onResume, so repeated taps
     * before returning open it only once.
     */
    public boolean editLaunched;
    public FrameAdapter frameAdapter;

    /**
     * Static twin of showBitmap for the inner runnables and tasks, keeping displayedBitmap in step
     * with mainImage so compare release restores the right image.
     */
    public static void applyBitmap(PhotoEditFragment editor, Bitmap bitmap) {
        editor.mainImage.setImageBitmap(bitmap);
        editor.displayedBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper screenHelper = ScreenHelper.getInstance();
        // The screen size becomes the decode target for every bitmap this screen loads from the
        // image path.
        DisplayMetrics metrics = screenHelper.getDisplayMetrics(j());
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        lowFrameIds = Arrays.asList(lowFrameResIds);
        bitmapProcessor = BitmapCapturer.getInstance();
        // Read once here; onResume later clears the copy.
        pendingPath = Pix_MainActivity.pendingPath;
        // Only the first of the selected paths is edited. Without this key selectedPath stays null
        // and the decode in onCreateView receives null.
        if (f != null && f.containsKey("selected_images")) {
            selectedPath = f.getStringArrayList("selected_images").get(0);
            Log.e("CALL", "GalleryActivity.SELECTED_IMAGES1 :- " + selectedPath);
        }
        // Without a Camera flag the image is treated as picked from the gallery, which decides
        // whether back deletes the file.
        if (f != null && f.containsKey("Camera")) {
            fromCamera = f.getBoolean("Camera", false);
        } else {
            fromCamera = false;
        }
        // The sticker list shows the items of the first group loaded from the repository.
        frameItems = FontRepository.getInstance().load(j()).groups.get(0).items;
        // targetWidth and targetHeight are set to the screen size; the decode calls throughout
        // read them.
        editState = new EditState(0.0F, 0.0F, screenWidth, screenHeight, false, null);
        editState.targetWidth = screenWidth;
        editState.targetHeight = screenHeight;
        // Six slots start at 0, then contrast and saturation start at 1, the same defaults
        // resetAdjustments restores and the contrast floor SceneSeekListener enforces.
        adjustValues = new ArrayList<>(Collections.nCopies(6, 0));
        adjustValues.set(1, 1);
        adjustValues.set(2, 1);
        // Three portrait sub-levels, each 0 until a release stores a value.
        portraitLevels = new ArrayList<>(Collections.nCopies(3, 0));
        greenLevels = new ArrayList<>(Collections.nCopies(4, 0));
        redLevels = new ArrayList<>(Collections.nCopies(4, 0));
        alphaLevels = new ArrayList<>(Collections.nCopies(4, 0));
        blueLevels = new ArrayList<>(Collections.nCopies(4, 0));
        // Slots 2 and 3 of each channel list start at 255 and slots 0 and 1 at 0.
        greenLevels.set(2, 255);
        greenLevels.set(3, 255);
        redLevels.set(2, 255);
        redLevels.set(3, 255);
        alphaLevels.set(2, 255);
        alphaLevels.set(3, 255);
        blueLevels.set(2, 255);
        blueLevels.set(3, 255);
        // Each curve gets two end points, giving the identity mapping before any edit.
        curveMaster = new CurvePoint[2];
        curveMaster[0] = new CurvePoint(0.0F, 0.0F);
        curveMaster[1] = new CurvePoint(255.0F, 255.0F);
        curveRed = new CurvePoint[2];
        curveRed[0] = new CurvePoint(0.0F, 0.0F);
        curveRed[1] = new CurvePoint(255.0F, 255.0F);
        curveGreen = new CurvePoint[2];
        curveGreen[0] = new CurvePoint(0.0F, 0.0F);
        curveGreen[1] = new CurvePoint(255.0F, 255.0F);
        curveBlue = new CurvePoint[2];
        curveBlue[0] = new CurvePoint(0.0F, 0.0F);
        curveBlue[1] = new CurvePoint(255.0F, 255.0F);
        stickerViews = new ArrayList<>();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and view are the same inflated layout; ViewBinder.bind runs before the lookups
        // below.
        View view = rootView = inflater.inflate(R.layout.pro_edit, container, false);
        ViewBinder.bind(this, rootView);
        sceneLayout = view.findViewById(R.id.scenelayout);
        brightnessButton = view.findViewById(R.id.brightness);
        contrastButton = view.findViewById(R.id.contrast);
        saturationButton = view.findViewById(R.id.saturation);
        portraitButton = view.findViewById(R.id.portrait);
        vignetteButton = view.findViewById(R.id.vignette);
        sceneSeekBar = view.findViewById(R.id.seekbarScene);
        seekBar1 = view.findViewById(R.id.seekbar1);
        seekBar2 = view.findViewById(R.id.seekbar2);
        seekBar3 = view.findViewById(R.id.seekbar3);
        // The three portrait sub-sliders stay hidden until the portrait button shows them.
        seekBar1.setVisibility(View.GONE);
        seekBar2.setVisibility(View.GONE);
        seekBar3.setVisibility(View.GONE);
        brightnessButton.setOnClickListener(this);
        contrastButton.setOnClickListener(this);
        saturationButton.setOnClickListener(this);
        portraitButton.setOnClickListener(this);
        vignetteButton.setOnClickListener(this);
        // Only sceneSeekBar and seekBar1 get listeners declared here; seekBar2 and seekBar3 are
        // handled by StopTouchListener and StopTouchListener2, which receive this fragment.
        sceneSeekBar.setOnSeekBarChangeListener(new SceneSeekListener());
        seekBar1.setOnSeekBarChangeListener(new PortraitSeekListener());
        seekBar2.setOnSeekBarChangeListener(new StopTouchListener(this));
        seekBar3.setOnSeekBarChangeListener(new StopTouchListener2(this));
        filterList = rootView.findViewById(R.id.rvFilters);
        magicImage = rootView.findViewById(R.id.magicImageView);
        compareView = rootView.findViewById(R.id.imgCompare);
        mainLayout = rootView.findViewById(R.id.mainlayout);
        adContainer = rootView.findViewById(R.id.adContainer);
        // Loads a banner into adContainer as soon as the view exists.
        AdManager.loadAdMobBanner(j(), adContainer);
        titleText = rootView.findViewById(R.id.activity_title);
        titleText.setText("Photo Editor");
        // Done commits or saves. Panels are tested in a fixed order and only the first visible one
        // is handled, so the skin branch wins even if another panel is also visible.
        rootView.findViewById(R.id.done_effect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skin smoothing is rendered inside magicImage, so its current bitmap is taken as
                // the committed result.
                if (PhotoEditFragment.this.skinSeekBar.getVisibility() == View.VISIBLE) {
                    PhotoEditFragment.this.editState.bitmap = PhotoEditFragment.this.magicImage.getBitmap();
                    PhotoEditFragment.this.editState.edited = true;
                    PhotoEditFragment.this.showBitmap(PhotoEditFragment.this.editState.bitmap);
                    PhotoEditFragment.this.skinSeekBar.setVisibility(View.GONE);
                    PhotoEditFragment.this.seekPanel.setVisibility(View.GONE);
                    PhotoEditFragment.this.framesContainer.setVisibility(View.GONE);
                } else if (PhotoEditFragment.this.filterList.getVisibility() == View.VISIBLE) {
                    PhotoEditFragment.this.editState.bitmap = PhotoEditFragment.this.workingBitmap;
                    PhotoEditFragment.this.editState.edited = true;
                    PhotoEditFragment.this.showBitmap(PhotoEditFragment.this.editState.bitmap);
                    PhotoEditFragment.this.filterList.setVisibility(View.GONE);
                    PhotoEditFragment.this.seekPanel.setVisibility(View.GONE);
                    PhotoEditFragment.this.framesContainer.setVisibility(View.GONE);
                } else if (PhotoEditFragment.this.sceneLayout.getVisibility() == View.VISIBLE) {
                    // A release still being processed is waited for, so its whole chain is
                    // committed.
                    if (PhotoEditFragment.this.processTask != null) {
                        try {
                            // Blocks the UI thread until the task finishes. If releaseBitmaps
                            // cancelled it, get throws, the exception is only logged, and
                            // workingBitmap is committed as it stands.
                            PhotoEditFragment.this.processTask.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // No showBitmap here: resetAdjustments below redisplays editState.bitmap,
                    // hides sceneLayout and shows the toolbar.
                    PhotoEditFragment.this.editState.bitmap = PhotoEditFragment.this.workingBitmap;
                    PhotoEditFragment.this.editState.edited = true;
                    // The committed adjustment is now in the pixels, so the sliders start again
                    // from their defaults and later releases do not apply it twice.
                    PhotoEditFragment.this.resetAdjustments();
                    PhotoEditFragment.this.seekPanel.setVisibility(View.GONE);
                    PhotoEditFragment.this.framesContainer.setVisibility(View.GONE);
                } else if (PhotoEditFragment.this.frameRecycler.getVisibility() == View.VISIBLE) {
                    // The frame is flattened into the image as the stickers are below, so the
                    // save keeps it.
                    PhotoEditFragment.this.workingBitmap = PhotoEditFragment.this.bitmapProcessor.captureView(PhotoEditFragment.this.mainLayout);
                    // The overlays are cleared only after the capture; clearing first would leave
                    // them out of the committed image.
                    PhotoEditFragment.this.stickerLayer.removeAllViews();
                    PhotoEditFragment.this.editState.bitmap = PhotoEditFragment.this.workingBitmap;
                    PhotoEditFragment.this.editState.edited = true;
                    PhotoEditFragment.this.showBitmap(PhotoEditFragment.this.editState.bitmap);
                    PhotoEditFragment.this.sceneLayout.setVisibility(View.GONE);
                    PhotoEditFragment.this.framesContainer.setVisibility(View.GONE);
                    PhotoEditFragment.this.seekPanel.setVisibility(View.GONE);
                } else if (PhotoEditFragment.this.framesContainer.getVisibility() == View.VISIBLE) {
                    // activeSticker is set whenever stickerViews has entries, so it is not null
                    // here.
                    if (PhotoEditFragment.this.stickerViews.size() > 0) {
                        PhotoEditFragment.this.activeSticker.setInEdit(false);
                    }
                    // The whole main layout, image plus overlays, is drawn into a new ARGB_8888
                    // bitmap of the layout's current size; a zero width or height makes
                    // createBitmap throw IllegalArgumentException.
                    PhotoEditFragment.this.workingBitmap = Bitmap.createBitmap(PhotoEditFragment.this.mainLayout.getWidth(), PhotoEditFragment.this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(PhotoEditFragment.this.workingBitmap);
                    PhotoEditFragment.this.mainLayout.draw(canvas);
                    PhotoEditFragment.this.stickerLayer.removeAllViews();
                    PhotoEditFragment.this.editState.bitmap = PhotoEditFragment.this.workingBitmap;
                    PhotoEditFragment.this.editState.edited = true;
                    PhotoEditFragment.this.showBitmap(PhotoEditFragment.this.editState.bitmap);
                    PhotoEditFragment.this.sceneLayout.setVisibility(View.GONE);
                    PhotoEditFragment.this.framesContainer.setVisibility(View.GONE);
                    PhotoEditFragment.this.seekPanel.setVisibility(View.GONE);
                } else {
                    if (PhotoEditFragment.this.stickerViews.size() > 0) {
                        PhotoEditFragment.this.activeSticker.setInEdit(false);
                    }
                    // No panel is open, so Done saves the committed image. A null path skips both
                    // the scan broadcast and the navigation, leaving the user on this screen.
                    String path = PhotoEditFragment.this.bitmapProcessor.saveBitmap(PhotoEditFragment.this.editState.bitmap, null);
                    Context context = PhotoEditFragment.this.j();
                    // Let the media scanner pick up the saved image
                    if (path != null) {
                        // Asks the media scanner to index the new file so it appears in the
                        // gallery.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(new File(path)));
                        context.sendBroadcast(intent);
                    }
                    if (path != null) {
                        ((BaseActivity) PhotoEditFragment.this.j()).openSubScreen(ResultFragment.class.getName(), ResultFragment.newArguments(path));
                    }
                    // Returns before the toolbar restore below, which only the commit branches
                    // need.
                    return;
                }
                // Every commit branch ends here: the toolbar comes back and the frame list closes.
                PhotoEditFragment.this.bottomScroll.setVisibility(View.VISIBLE);
                PhotoEditFragment.this.frameRecycler.setVisibility(View.GONE);
            }
        });
        backButton = rootView.findViewById(R.id.btn_home_back);
        backButton.setImageResource(R.drawable.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the activity's back handling rather than calling
                // handleBack directly.
                PhotoEditFragment.this.j().onBackPressed();
            }
        });

        bottomScroll = rootView.findViewById(R.id.bottomlayout);
        seekPanel = rootView.findViewById(R.id.seeklay);
        loadingBar = rootView.findViewById(R.id.progressBar);
        mainImage = rootView.findViewById(R.id.mainimageview);
        stickerLayer = rootView.findViewById(R.id.stickertext);
        framesContainer = rootView.findViewById(R.id.rvFramesCont);
        serverFramesButton = rootView.findViewById(R.id.btnServerFrames);
        framesList = rootView.findViewById(R.id.rvFrames);
        framesCategoryList = rootView.findViewById(R.id.rvFramesCategory);
        sceneButton = rootView.findViewById(R.id.scene);
        filterButton = rootView.findViewById(R.id.filter);
        textButton = rootView.findViewById(com.appnext.R.id.text);
        beautyButton = rootView.findViewById(R.id.beauty);
        editButton = rootView.findViewById(R.id.edit);
        stickersButton = rootView.findViewById(R.id.stickers);
        frameButton = rootView.findViewById(R.id.frame);
        frameRecycler = rootView.findViewById(R.id.framelayout);
        skinSeekBar = rootView.findViewById(R.id.fragment_beauty_skin_seekbar);
        skinSeekBar.setOnBubbleSeekBarChangeListener(skinSeekListener);
        // This manager is used by frameRecycler; the two sticker lists each get their own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(j(), LinearLayoutManager.HORIZONTAL, false);
        framesCategoryList.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.HORIZONTAL, false));
        framesList.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.HORIZONTAL, false));
        // Frame taps come back to onFrameSelected through the listener set on the next line.
        frameAdapter = new FrameAdapter(j(), lowFrameIds);
        frameAdapter.listener = this;
        frameRecycler.setAdapter(frameAdapter);
        frameRecycler.setLayoutManager(linearLayoutManager);
        sceneButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        stickersButton.setOnClickListener(this);
        serverFramesButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        // Compare, filter and beauty paths decode the original from editState.imagePath, and the
        // sub-screens receive editState with mainImage attached.
        editState.imagePath = selectedPath;
        editState.imageView = mainImage;
        BitmapCapturer capturer = BitmapCapturer.getInstance();
        // baseBitmap and editState.bitmap start as one object, which releaseBitmaps accounts for.
        baseBitmap = editState.bitmap = capturer.decodeBitmap(selectedPath, editState.targetWidth, editState.targetHeight);
        // Must follow the decode, since it reads editState.bitmap's width and height.
        fitPreviewSize();
        showBitmap(editState.bitmap);
        // Brightness is the default adjustment, so sceneSeekBar starts with range 0 to 150 at
        // adjustValues' brightness slot.
        adjustType = 1;
        sceneSeekBar.setMax(150);
        sceneSeekBar.setProgress(adjustValues.get(0));
        // Any touch on the main image is consumed and takes the active sticker out of edit mode.
        mainImage.setOnTouchListener(new EditTouchListener());

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Sets D to true, as onStop and onResume do.
        D = true;
        // Only a renderer that is a MagicImageView gets the e() call.
        if (CameraController.getInstance() != null) {
            Objects.requireNonNull(CameraController.getInstance());
            CameraRenderer renderer = CameraRenderHolder.renderer;
            if (renderer != null && renderer instanceof MagicImageView) {
                ((MagicImageView) renderer).e();
            }
        }
        // Bitmaps are released, and the task cancelled, before the value lists are dropped.
        releaseBitmaps();
        // Each list is cleared and nulled only when it still has entries; onCreate fills all of
        // them, so they normally end up null here.
        if (!portraitLevels.isEmpty()) {
            portraitLevels.clear();
            portraitLevels = null;
        }

        if (!greenLevels.isEmpty()) {
            greenLevels.clear();
            greenLevels = null;
        }

        if (!alphaLevels.isEmpty()) {
            alphaLevels.clear();
            alphaLevels = null;
        }

        if (!redLevels.isEmpty()) {
            redLevels.clear();
            redLevels = null;
        }

        if (!blueLevels.isEmpty()) {
            blueLevels.clear();
            blueLevels = null;
        }

        if (!adjustValues.isEmpty()) {
            adjustValues.clear();
            adjustValues = null;
        }
    }

    @Override
    public void onStop() {
        D = true;
    }

    @Override
    public void onResume() {
        D = true;
        // Returning from the text or edit sub-screen re-enables their buttons.
        editLaunched = false;
        // The sticker adapter is built once and attached only when the list does not already hold
        // it.
        if (frameListAdapter == null) {
            frameListAdapter = new FrameListAdapter(j(), frameItems, stickerCallback);
        }
        if (framesList.getAdapter() != frameListAdapter) {
            framesList.setAdapter(frameListAdapter);
        }
        // A fresh filter session is attached to magicImage on each resume.
        filterEngine = new FilterSession();
        filterEngine.attach(magicImage);
        // Puts back the filter type remembered when the filter panel last opened, so the global
        // type matches what the panel shows.
        if (currentFilter != null) {
            FilterManager.currentType = currentFilter;
        }

        if (pendingPath != null) {
            pendingPath = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs after onCreateView, so every new view starts with no filter selected
        // globally.
        FilterManager.currentType = FilterType.NONE;
        filterList.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.HORIZONTAL, false));
        // The filter strip lists FilterData.types and reports picks to filterListener.
        FilterAdapter filterAdapter = new FilterAdapter(j(), FilterData.types);
        filterList.setAdapter(filterAdapter);
        filterAdapter.listener = filterListener;
        compareView.setOnTouchListener(new CompareTouchListener());
    }

    /**
     * Back mirrors Done but discards: each branch redisplays editState.bitmap or resets the values
     * instead of committing. The checks differ from Done in that seekPanel comes before
     * sceneLayout; the scene button opens both, so the first back only hides the slider panel and
     * a second back resets the adjustments.
     */
    public void handleBack(boolean fromSystemBack) {
        if (skinSeekBar.getVisibility() == View.VISIBLE) {
            showBitmap(editState.bitmap);
            skinSeekBar.setVisibility(View.GONE);
        } else if (filterList.getVisibility() == View.VISIBLE) {
            // Restores the filter type that was active before the panel opened.
            FilterManager.currentType = currentFilter;
            // Finds the position of currentFilter in FilterData.types to reselect it in the
            // adapter; if it is not in the array the loop ends with index 0.
            int index = 0;
            while (true) {
                FilterType[] filterTypes = FilterData.types;
                if (index >= filterTypes.length) {
                    index = 0;
                    break;
                } else if (currentFilter == filterTypes[index]) {
                    break;
                } else {
                    index++;
                }
            }
            ((FilterAdapter) filterList.getAdapter()).selectFilter(index);
            showBitmap(editState.bitmap);
            filterList.setVisibility(View.GONE);
        } else if (seekPanel.getVisibility() == View.VISIBLE) {
            seekPanel.setVisibility(View.GONE);
            return;
        } else if (sceneLayout.getVisibility() == View.VISIBLE) {
            // resetAdjustments itself hides sceneLayout and shows the toolbar, hence the early
            // return.
            resetAdjustments();
            return;
        } else if (frameRecycler.getVisibility() == View.VISIBLE) {
            showBitmap(editState.bitmap);
            frameRecycler.setVisibility(View.GONE);
        } else if (framesContainer.getVisibility() == View.VISIBLE) {
            stickerLayer.removeAllViews();
            showBitmap(editState.bitmap);
            framesContainer.setVisibility(View.GONE);
        } else {
            // Only a system back on an image taken by the camera deletes that file and sets
            // CameraActivity.pendingBackNavigation to 2.
            if (fromCamera && fromSystemBack) {
                File imageFile = new File(selectedPath);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                CameraActivity.pendingBackNavigation = 2;
            }
            // An in-app back does not finish the activity; both kinds still override the
            // transition.
            if (fromSystemBack) {
                j().finishAfterTransition();
            }
            j().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        }
        bottomScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Each case opens one panel or sub-screen and returns; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.beauty:
                try {
                    // The source is chosen next: the committed image once anything has been
                    // edited, otherwise a fresh decode of the original file.
                    magicImage.e();
                    if (editState.edited && editState.bitmap != null) {
                        magicImage.setImageBitmap(editState.bitmap);
                    } else {
                        magicImage.setImageBitmap(bitmapProcessor.decodeBitmap(editState.imagePath, editState.targetWidth, editState.targetHeight));
                    }
                    // Beauty setup runs on its own thread; the skin slider is shown straight away.
                    new Thread(new BeautyRunnable()).start();
                    bottomScroll.setVisibility(View.INVISIBLE);
                    skinSeekBar.setVisibility(View.VISIBLE);
                    workingBitmap = editState.bitmap;
                    return;
                } catch (Exception e) {
                    // Any failure is only logged and the beauty panel is not opened.
                    e.printStackTrace();
                    return;
                }
            case R.id.brightness:
                // Each single-slider adjustment sets adjustType, hides the portrait sub-sliders
                // and loads sceneSeekBar with that adjustment's range and committed value.
                adjustType = 1;
                hideAdjustSliders();
                seekPanel.setVisibility(View.VISIBLE);
                sceneSeekBar.setMax(150);
                sceneSeekBar.setProgress(adjustValues.get(0));
                return;
            case R.id.contrast:
                adjustType = 2;
                hideAdjustSliders();
                seekPanel.setVisibility(View.VISIBLE);
                // Contrast and saturation use a 0 to 10 range.
                sceneSeekBar.setMax(10);
                sceneSeekBar.setProgress(adjustValues.get(1));
                return;
            case R.id.edit:
                // editState is passed to the sub-screen through the static BaseActivity.appConfig;
                // the result comes back under request code 101.
                if (!editLaunched) {
                    editLaunched = true;
                    BaseActivity.appConfig = editState;
                    ((BaseActivity) j()).openSubScreenForResult(ImageEditFragment.class.getName(), null, 101);
                    return;
                }
                return;
            case R.id.filter:
                // Remembers the filter active on opening so back can restore it.
                currentFilter = FilterManager.currentType;
                bottomScroll.setVisibility(View.INVISIBLE);
                filterList.setVisibility(View.VISIBLE);
                workingBitmap = editState.bitmap;
                return;
            case R.id.frame:
                sceneLayout.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.VISIBLE);
                bottomScroll.setVisibility(View.INVISIBLE);
                seekPanel.setVisibility(View.GONE);
                framesContainer.setVisibility(View.GONE);
                return;
            // Portrait uses sceneSeekBar from 0 to 255 for the main level plus three sub-sliders
            // from 0 to 10, each loaded from portraitLevels.
            case R.id.portrait:
                adjustType = 4;
                seekBar1.setVisibility(View.VISIBLE);
                seekBar2.setVisibility(View.VISIBLE);
                seekBar3.setVisibility(View.VISIBLE);
                seekPanel.setVisibility(View.VISIBLE);
                sceneSeekBar.setMax(255);
                sceneSeekBar.setProgress(adjustValues.get(3));
                seekBar1.setMax(10);
                seekBar1.setProgress(portraitLevels.get(0));
                seekBar2.setMax(10);
                seekBar2.setProgress(portraitLevels.get(1));
                seekBar3.setMax(10);
                seekBar3.setProgress(portraitLevels.get(2));
                return;
            case R.id.saturation:
                adjustType = 3;
                hideAdjustSliders();
                seekPanel.setVisibility(View.VISIBLE);
                sceneSeekBar.setMax(10);
                sceneSeekBar.setProgress(adjustValues.get(2));
                return;
            case R.id.scene:
                // Done with no release commits the image as it is.
                workingBitmap = editState.bitmap;
                sceneLayout.setVisibility(View.VISIBLE);
                frameRecycler.setVisibility(View.GONE);
                bottomScroll.setVisibility(View.INVISIBLE);
                seekPanel.setVisibility(View.VISIBLE);
                framesContainer.setVisibility(View.GONE);
                return;
            case R.id.stickers:
                sceneLayout.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                bottomScroll.setVisibility(View.INVISIBLE);
                seekPanel.setVisibility(View.GONE);
                framesContainer.setVisibility(View.VISIBLE);
                return;
            case com.appnext.R.id.text:
                if (!editLaunched) {
                    editLaunched = true;
                    BaseActivity.appConfig = editState;
                    ((BaseActivity) j()).openSubScreenForResult(TextEditorFragment.class.getName(), null, 101);
                    return;
                }
                return;
            // Vignette uses 0 to 255, the alpha addVignette paints the overlay with.
            case R.id.vignette:
                adjustType = 6;
                hideAdjustSliders();
                seekPanel.setVisibility(View.VISIBLE);
                sceneSeekBar.setMax(255);
                sceneSeekBar.setProgress(adjustValues.get(5));
                return;
            default:
                return;
        }
    }

    /**
     * Sizes mainLayout, mainImage and stickerLayer to the same box so overlays line up with the
     * image and a capture of mainLayout matches it. The box fills the screen width at the image's
     * aspect ratio, unless that would be taller than the screen height minus three status bar
     * heights, in which case it fits that height instead.
     */
    public final void fitPreviewSize() {
        FragmentActivity activity = j();
        float bitmapWidth = editState.bitmap.getWidth();
        float bitmapHeight = editState.bitmap.getHeight();
        ScreenHelper screenHelper = ScreenHelper.getInstance();
        DisplayMetrics metrics = screenHelper.getDisplayMetrics(activity);
        int statusBarHeight = screenHelper.getStatusBarHeight(activity);
        // Example: a 1000x2500 image on a 1080x2340 screen with a 60 pixel status bar gives ratio
        // 0.4 and height 1080 / 0.4 = 2700; that exceeds 2340 - 180 = 2160, so the box becomes
        // 864x2160.
        float displayRatio = bitmapWidth / bitmapHeight;
        float widthLimit = metrics.widthPixels;
        float heightLimit = widthLimit / displayRatio;
        int availableHeight = metrics.heightPixels - (statusBarHeight * 3);
        float fitHeight = availableHeight;
        if (heightLimit > fitHeight) {
            widthLimit = fitHeight * displayRatio;
            heightLimit = fitHeight;
        }
        // Fractions are truncated when converted to whole pixels.
        Point point = new Point((int) widthLimit, (int) heightLimit);
        RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        mainParams.height = point.y;
        mainParams.width = point.x;
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mainImage.getLayoutParams();
        imageParams.height = point.y;
        imageParams.width = point.x;
        RelativeLayout.LayoutParams stickerParams = (RelativeLayout.LayoutParams) stickerLayer.getLayoutParams();
        stickerParams.height = point.y;
        stickerParams.width = point.x;

        mainLayout.setLayoutParams(mainParams);
        mainImage.setLayoutParams(imageParams);
        stickerLayer.setLayoutParams(stickerParams);
    }

    /**
     * These fields often hold the same bitmap, since baseBitmap and editState.bitmap start as one
     * object. Each is checked with isRecycled so one object is not recycled twice. The task is
     * cancelled first because it reads baseBitmap: a queued one never starts, and a running one,
     * which cancel does not stop, is waited for through the lock that both hold.
     */
    public final synchronized void releaseBitmaps() {
        AsyncTask task = processTask;
        if (task != null) {
            task.cancel(true);
        }
        // Each field is nulled after its recycle, so a second call finds nothing to release.
        if (baseBitmap != null && !baseBitmap.isRecycled()) {
            baseBitmap.recycle();
            baseBitmap = null;
        }
        if (workingBitmap != null && !workingBitmap.isRecycled()) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        if (editState.bitmap != null && !editState.bitmap.isRecycled()) {
            editState.bitmap.recycle();
            editState.bitmap = null;
        }
    }

    /**
     * Restores the defaults onCreate set, with contrast and saturation at 1. The slider widgets
     * are not moved here; each adjustment button reloads its slider from these values.
     */
    public final void resetAdjustments() {
        adjustValues.set(0, 0);
        adjustValues.set(1, 1);
        adjustValues.set(2, 1);
        adjustValues.set(3, 0);
        adjustValues.set(4, 0);
        adjustValues.set(5, 0);
        portraitLevels.set(0, 0);
        portraitLevels.set(1, 0);
        portraitLevels.set(2, 0);
        // Shows the committed image again, so an uncommitted preview is dropped from view.
        showBitmap(editState.bitmap);
        sceneLayout.setVisibility(View.GONE);
        bottomScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Used for every direct preview change so compare release can restore what was shown.
     */
    public final void showBitmap(Bitmap image) {
        mainImage.setImageBitmap(image);
        displayedBitmap = image;
    }

    /**
     * Hides the three portrait sub-sliders for adjustments that use only sceneSeekBar.
     */
    public final void hideAdjustSliders() {
        seekBar1.setVisibility(View.GONE);
        seekBar2.setVisibility(View.GONE);
        seekBar3.setVisibility(View.GONE);
    }

    /**
     * Press and hold to compare. DOWN shows the unedited image, decoded from editState.imagePath
     * and cached in originalBitmap, and UP puts back displayedBitmap. Returning true on DOWN is what
     * delivers the rest of the gesture to this view. Other actions are consumed without change.
     */
    public class CompareTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                compareView.setActivated(true);
                if (originalBitmap == null || originalBitmap.isRecycled()) {
                    originalBitmap = bitmapProcessor.decodeBitmap(editState.imagePath, editState.targetWidth, editState.targetHeight);
                }
                editState.imageView.setImageBitmap(originalBitmap);
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            } else {
                compareView.setActivated(false);
                // If displayedBitmap is gone or recycled, the original stays on screen after
                // release.
                if (displayedBitmap == null || displayedBitmap.isRecycled()) {
                    return true;
                }
                editState.imageView.setImageBitmap(displayedBitmap);
            }
            return true;
        }
    }

    /**
     * Consumes every touch on the main image and, when any sticker exists, takes the active one
     * out of edit mode.
     */
    public class EditTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (stickerViews != null && stickerViews.size() > 0) {
                activeSticker.setInEdit(false);
            }
            return true;
        }
    }

    /**
     * Runs on a worker thread started by the beauty button.
     */
    public class BeautyRunnable implements Runnable {
        @Override
        public void run() {
            Objects.requireNonNull(CameraController.getInstance());
            CameraRenderer renderer = CameraRenderHolder.renderer;
            // A renderer that is not a MagicImageView is skipped; one whose l buffer is null only
            // logs and stops, otherwise the buffer goes to jniInitMagicBeautify.
            if (renderer instanceof MagicImageView) {
                ByteBuffer buffer = ((MagicImageView) renderer).l;
                if (buffer == null) {
                    Log.e("MagicSDK", "please storeBitmap first!!");
                    return;
                }
                MagicJni.jniInitMagicBeautify(buffer);
            }
        }
    }

    /**
     * Shows the picked frame as the only overlay on the image; previous stickers are removed from
     * the layer.
     */
    @Override
    public void onFrameSelected(String path) {
        EditStickerView editStickerView = new EditStickerView(j());
        // The path holds a drawable resource id as text, as frameAdapter supplies; text that is
        // not a number throws NumberFormatException.
        int resId = Integer.parseInt(path);
        editStickerView.setImageResource(resId);
        stickerLayer.removeAllViews();
        stickerLayer.addView(editStickerView);
        stickerViews.add(editStickerView);
        // The Done and touch handlers take activeSticker out of edit mode whenever stickerViews
        // is not empty, so the frame becomes the active sticker.
        activeSticker = editStickerView;
    }

    public class FilterSelectListener implements FilterAdapter.OnFilterSelectedListener {
        @Override
        public void onFilterSelected(final FilterType filterType) {
            // Picking the type that is already active does nothing.
            if (FilterManager.currentType != filterType) {
                // Filters start from the committed image once something has been edited, otherwise
                // from a fresh decode of the original file.
                PhotoEditFragment.this.baseBitmap = editState.edited ? editState.bitmap : bitmapProcessor.decodeBitmap(PhotoEditFragment.this.editState.imagePath, PhotoEditFragment.this.editState.targetWidth, PhotoEditFragment.this.editState.targetHeight);
                PhotoEditFragment.this.magicImage.setImageBitmap(PhotoEditFragment.this.baseBitmap);
                Objects.requireNonNull(CameraController.getInstance());
                // The chosen type is set on the shared renderer before the render is queued.
                CameraRenderHolder.renderer.setFilter(filterType);
                // A type other than the one active when the panel opened is rendered on the
                // renderer's queue and arrives in FilterResultCallback. Choosing the opening type
                // again shows the source unchanged: open with NONE, pick another type and it
                // renders, pick NONE again and baseBitmap is shown as is.
                if (PhotoEditFragment.this.currentFilter != filterType) {
                    MagicImageView imageView = PhotoEditFragment.this.magicImage;
                    imageView.queueEvent(new GLQueueTask(imageView, new FilterResultCallback()));
                    return;
                }
                PhotoEditFragment.this.workingBitmap = PhotoEditFragment.this.baseBitmap;
                mainImage.setImageBitmap(workingBitmap);
                displayedBitmap = workingBitmap;
            }
        }

        public class FilterResultCallback implements FilterCallback {

            public class UpdateImageRunnable implements Runnable {
                @Override
                public void run() {
                    applyBitmap(PhotoEditFragment.this, PhotoEditFragment.this.workingBitmap);
                }
            }

            @Override
            public void onComplete(Object data) {
                // Stores the render as the candidate, then shows it via runOnUiThread, since
                // mainImage must be updated on the UI thread.
                PhotoEditFragment.this.workingBitmap = (Bitmap) data;
                PhotoEditFragment.this.j().runOnUiThread(new UpdateImageRunnable());
            }
        }
    }

    public class SkinSeekListener implements BubbleSeekBar.ProgressChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Only releasing the slider applies a level; the work runs on a new thread.
         */
        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The level is progress / 10, floored at 0 and truncated by the int cast:
                    // progress 37 gives 3.7, sent as 3.
                    float value = ((float) seekBar.getProgress()) / 10.0f;
                    if (value < 0.0f) {
                        value = 0.0f;
                    }
                    CameraController.getInstance().setBeautyLevel((int) value);
                    PhotoEditFragment.this.j().runOnUiThread(new ShowBitmapRunnable());
                }

                class ShowBitmapRunnable implements Runnable {
                    @Override
                    public void run() {
                        // Shows magicImage's current render; the skin result is committed only
                        // when Done is pressed.
                        applyBitmap(PhotoEditFragment.this, PhotoEditFragment.this.magicImage.getBitmap());
                    }
                }
            }).start();
        }
    }

    /**
     * Rebuilds workingBitmap from baseBitmap in the background by applying the whole chain,
     * brightness, contrast, saturation, color levels and vignette, with the stored values,
     * replacing only the one being edited by the new level and then storing it back.
     */
    public class ProcessImageTask extends AsyncTask<Void, Void, Void> {
        public ArrayList<Integer> channelLevels;
        public int level, sliderIndex, adjustMode;
        public Context context;
        public ArrayList<Integer> channelValues;

        public ProcessImageTask(Context c, int progressValue, int mode, int index, ArrayList<Integer> settings,
                                ArrayList<Integer> colors) {
            // settings and colors are the fragment's adjustValues and portraitLevels, passed by
            // reference, so the values stored at the end of doInBackground update the fragment's
            // lists.
            context = c;
            level = progressValue;
            adjustMode = mode;
            sliderIndex = index;
            channelValues = settings;
            channelLevels = colors;
        }

        // Draws the vignette overlay over a copy of the source with the given alpha.
        private Bitmap addVignette(Context context, int alpha, Bitmap source) {
            // The overlay drawable is decoded and scaled to the source's size on each call; alpha
            // 0 leaves the copy looking like the source.
            Bitmap vignette = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.vignette), source.getWidth(), source.getHeight(), true);
            Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(alpha);
            new Canvas(result).drawBitmap(vignette, 0.0F, 0.0F, paint);
            return result;
        }

        @Override
        public Void doInBackground(Void... params) {
            // releaseBitmaps holds the same lock, so it waits for this chain, and a task it has
            // cancelled starts none on recycled bitmaps.
            synchronized (PhotoEditFragment.this) {
                // Checked inside the lock, so a task cancelled by releaseBitmaps returns before
                // touching recycled bitmaps.
                if (isCancelled()) {
                    return null;
                }
                // Example: mode 2 with level 5 applies brightness adjustValues[0], contrast 5,
                // saturation adjustValues[2], levels and vignette from the stored values, then
                // stores 5 in adjustValues[1].
                int mode = adjustMode;
                if (mode == 1) {
                    workingBitmap = ImageFilters.applyBrightness(level, baseBitmap);
                    workingBitmap = ImageFilters.applyContrast(channelValues.get(1), workingBitmap);
                    workingBitmap = ImageFilters.applySaturation(workingBitmap, channelValues.get(2));
                    workingBitmap = ImageFilters.applyColorLevels(channelValues.get(3), ((float) channelLevels.get(0)) / 10.0f, ((float) channelLevels.get(1)) / 10.0f, ((float) channelLevels.get(2)) / 10.0f, workingBitmap);
                    workingBitmap = addVignette(context, channelValues.get(5), workingBitmap);
                    channelValues.set(0, level);
                    Log.e("CALL", "checked 1 :- " + level);
                } else if (mode == 2) {
                    workingBitmap = ImageFilters.applyBrightness(channelValues.get(0), baseBitmap);
                    workingBitmap = ImageFilters.applyContrast(level, workingBitmap);
                    workingBitmap = ImageFilters.applySaturation(workingBitmap, channelValues.get(2));
                    workingBitmap = ImageFilters.applyColorLevels(channelValues.get(3), ((float) channelLevels.get(0)) / 10.0f, ((float) channelLevels.get(1)) / 10.0f, ((float) channelLevels.get(2)) / 10.0f, workingBitmap);
                    workingBitmap = addVignette(context, channelValues.get(5), workingBitmap);
                    channelValues.set(1, level);
                    Log.e("CALL", "checked 2 :- " + level);
                } else if (mode == 3) {
                    workingBitmap = ImageFilters.applyBrightness(channelValues.get(0), baseBitmap);
                    workingBitmap = ImageFilters.applyContrast(channelValues.get(1), workingBitmap);
                    workingBitmap = ImageFilters.applySaturation(workingBitmap, level);
                    workingBitmap = ImageFilters.applyColorLevels(channelValues.get(3), ((float) channelLevels.get(0)) / 10.0f, ((float) channelLevels.get(1)) / 10.0f, ((float) channelLevels.get(2)) / 10.0f, workingBitmap);
                    workingBitmap = addVignette(context, channelValues.get(5), workingBitmap);
                    channelValues.set(2, level);
                    Log.e("CALL", "checked 3 :- " + level);
                } else if (mode != 4) {
                    workingBitmap = ImageFilters.applyBrightness(channelValues.get(0), baseBitmap);
                    workingBitmap = ImageFilters.applyContrast(channelValues.get(1), workingBitmap);
                    workingBitmap = ImageFilters.applySaturation(workingBitmap, channelValues.get(2));
                    workingBitmap = ImageFilters.applyColorLevels(channelValues.get(3), ((float) channelLevels.get(0)) / 10.0f, ((float) channelLevels.get(1)) / 10.0f, ((float) channelLevels.get(2)) / 10.0f, workingBitmap);
                    workingBitmap = addVignette(context, level, workingBitmap);
                    channelValues.set(5, level);
                    Log.e("CALL", "checked 4 :- " + level);
                } else if (sliderIndex == 0) {
                    workingBitmap = ImageFilters.applyBrightness(channelValues.get(0), baseBitmap);
                    workingBitmap = ImageFilters.applyContrast(channelValues.get(1), workingBitmap);
                    workingBitmap = ImageFilters.applySaturation(workingBitmap, channelValues.get(2));
                    workingBitmap = ImageFilters.applyColorLevels(level, ((float) channelLevels.get(0)) / 10.0f, ((float) channelLevels.get(1)) / 10.0f, ((float) channelLevels.get(2)) / 10.0f, workingBitmap);
                    workingBitmap = addVignette(context, channelValues.get(5), workingBitmap);
                    channelValues.set(3, level);
                    Log.e("CALL", "checkalter 0 :- " + level);
                } else if (sliderIndex == 1) {
                    workingBitmap = ImageFilters.applyBrightness(channelValues.get(0), baseBitmap);
                    workingBitmap = ImageFilters.applyContrast(channelValues.get(1), workingBitmap);
                    workingBitmap = ImageFilters.applySaturation(workingBitmap, channelValues.get(2));
                    workingBitmap = ImageFilters.applyColorLevels(channelValues.get(3), ((float) level) / 10.0f, ((float) channelLevels.get(1)) / 10.0f, ((float) channelLevels.get(2)) / 10.0f, workingBitmap);
                    workingBitmap = addVignette(context, channelValues.get(5), workingBitmap);
                    channelLevels.set(0, level);
                    Log.e("CALL", "checkalter 1 :- " + level);
                } else if (sliderIndex == 2) {
                    workingBitmap = ImageFilters.applyBrightness(channelValues.get(0), baseBitmap);
                    workingBitmap = ImageFilters.applyContrast(channelValues.get(1), workingBitmap);
                    workingBitmap = ImageFilters.applySaturation(workingBitmap, channelValues.get(2));
                    workingBitmap = ImageFilters.applyColorLevels(channelValues.get(3), ((float) channelLevels.get(0)) / 10.0f, ((float) level) / 10.0f, ((float) channelLevels.get(2)) / 10.0f, workingBitmap);
                    workingBitmap = addVignette(context, channelValues.get(5), workingBitmap);
                    channelLevels.set(1, level);
                    Log.e("CALL", "checkalter 2 :- " + level);
                } else if (sliderIndex == 3) {
                    workingBitmap = ImageFilters.applyBrightness(channelValues.get(0), baseBitmap);
                    workingBitmap = ImageFilters.applyContrast(channelValues.get(1), workingBitmap);
                    workingBitmap = ImageFilters.applySaturation(workingBitmap, channelValues.get(2));
                    workingBitmap = ImageFilters.applyColorLevels(channelValues.get(3), ((float) channelLevels.get(0)) / 10.0f, ((float) channelLevels.get(1)) / 10.0f, ((float) level) / 10.0f, workingBitmap);
                    workingBitmap = addVignette(context, channelValues.get(5), workingBitmap);
                    channelLevels.set(2, level);
                    Log.e("CALL", "checkalter 3 :- " + level);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skipped when j() returns null; otherwise the spinner hides, the result is shown and
            // the sliders are enabled again.
            if (j() != null) {
                if (loadingBar.getVisibility() == View.VISIBLE) {
                    loadingBar.setVisibility(View.GONE);
                }
                applyBitmap(PhotoEditFragment.this, workingBitmap);
                sceneSeekBar.setEnabled(true);
                seekBar1.setEnabled(true);
                seekBar2.setEnabled(true);
                seekBar3.setEnabled(true);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (j() != null) {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
                // Sliders are disabled while the task runs, so no new release can start another
                // chain over it.
                sceneSeekBar.setEnabled(false);
                seekBar1.setEnabled(false);
                seekBar2.setEnabled(false);
                seekBar3.setEnabled(false);
            }
        }
    }

    public class SceneSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Only the release starts work, so one task runs per drag rather than one per progress
         * step.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.e("CALL", "SeekBar 1 :- " + seekBar.getProgress());
            // Starting from the committed image keeps releases from compounding: two brightness
            // releases give the second value, not the sum.
            baseBitmap = editState.bitmap;
            sliderIndex = 0;
            // A contrast of 0 is raised to 1 before use, the same floor as the default.
            if (adjustType == 2 && seekBar.getProgress() == 0) {
                seekBar.setProgress(1);
            }
            // The new task replaces processTask, which Done and releaseBitmaps act on.
            processTask = new ProcessImageTask(j(), seekBar.getProgress(), adjustType, sliderIndex, adjustValues, portraitLevels);
            processTask.execute(new Void[0]);
        }
    }

    /**
     * Adds a picked sticker as a full-size overlay and makes it the one being edited.
     */
    public class StickerAddListener implements ResultCallback {
        @Override
        public void onResult(Object data) {
            PhotoItem item = (PhotoItem) data;
            StickerView2 stickerView2 = new StickerView2(j());
            String itemId = item.path;
            // A path of only digits is treated as a drawable resource id; anything else is loaded
            // as an image path.
            if (TextUtils.isDigitsOnly(itemId)) {
                stickerView2.setImageResource(Integer.parseInt(itemId));
            } else {
                stickerView2.setImagePath(itemId);
            }
            stickerView2.setOperationListener(new TextListener(PhotoEditFragment.this, stickerView2));
            // MATCH_PARENT makes the sticker view cover the sticker layer, which fitPreviewSize
            // sized to the image.
            stickerLayer.addView(stickerView2, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            stickerViews.add(stickerView2);
            // Only one sticker is in edit mode at a time: the previous active one leaves it before
            // the new one enters.
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
            activeSticker = stickerView2;
            activeSticker.setInEdit(true);
        }
    }

    public class PortraitSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * baseBitmap and sliderIndex are updated on every release, but a task starts only in
         * portrait mode.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            baseBitmap = editState.bitmap;
            sliderIndex = 1;
            if (adjustType == 4) {
                processTask = new ProcessImageTask(j(), seekBar.getProgress(), adjustType, sliderIndex, adjustValues, portraitLevels);
                processTask.execute(new Void[0]);
            }
        }
    }
}
