/*
 * Lets the user style a text label laid over a bitmap and save the result as an image. N takes the
 * bitmap from the shared BaseActivity.appConfig and gets the screen and capture helpers. O
 * inflates the layout and wires the buttons, and Z sizes the frame to the bitmap and attaches the
 * font, colour, shadow and drag listeners. Z reads originalbitmap, so N must run first. showPanel
 * and finishEditing switch between the main bottom bar and one option panel. With no panel open,
 * the done-effect button captures the frame back into appConfig.bitmap and finishes with
 * RESULT_OK.
 */
package app.collage.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import ads.AdManager;
import app.collage.adapter.FontAdapter;
import app.collage.model.FontRepository;
import app.ui.nav.BaseActivity;
import app.collage.touch.TouchDragListener;
import app.collage.util.BitmapCapturer;
import app.collage.util.ScreenHelper;
import ui.helpers.ResultCallback;

public class TextEditorFragment extends BaseFragment {


    public ImageView btncancel, btndone,backbtn;
    public Bitmap originalbitmap;
    public LinearLayout textviewOptions,bottomlayout;
    public ColorSeekBar colorSeekBar;
    public SeekBar shadowSeekBar;

    public RecyclerView rvFonts;
    public TextView styeltext;
    public EditText textInput;
    public RelativeLayout textlayout;
    public RelativeLayout mainlayout;
    public ScreenHelper screenHelper;
    public BitmapCapturer bitmapCapturer;
    public ImageView image;
    public TextView titleView;
    /**
     * Holds the last chosen text colour so that the shadow listener can give the shadow the same
     * colour as the text.
     */
    public int textcolor;


    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.frag_text, container, false);
        c.a_2.a(this, mView);
        textviewOptions = mView.findViewById(R.id.bottomActionButtons);
        bottomlayout = mView.findViewById(R.id.bottomlayout);
        btncancel = mView.findViewById(R.id.cancel);
        btndone = mView.findViewById(R.id.done);
        image = mView.findViewById(R.id.image);
        colorSeekBar = mView.findViewById(R.id.colorSlider);
        mainlayout = mView.findViewById(R.id.mainlayout);
        rvFonts = mView.findViewById(R.id.rvFonts);
        shadowSeekBar = mView.findViewById(R.id.sbShadow);
        textInput = mView.findViewById(R.id.textSelected);
        styeltext = mView.findViewById(R.id.styeltext);
        textlayout = mView.findViewById(R.id.textlayout);

        // Cancel closes whichever panel is open and discards any typed text, because it passes
        // false to finishEditing.
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishEditing(false);
            }
        });
        AdManager.loadAdMobBanner(j(),mView.findViewById(R.id.adContainer));
        titleView = mView.findViewById(R.id.activity_title);
        titleView.setText("Text Editor");
        mView.findViewById(R.id.done_effect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the check, so it never stays open after the screen
                // finishes.
                screenHelper.hideKeyboard(j(), textInput);
                // A visible bottomlayout means no option panel is open, because showPanel makes it
                // INVISIBLE and finishEditing makes it VISIBLE again.
                if (bottomlayout.getVisibility() == View.VISIBLE) {
                    Bitmap bmap = bitmapCapturer.capture(mainlayout);
                    // If the capture returns null, appConfig keeps its previous bitmap, but the
                    // result is still RESULT_OK.
                    if (bmap != null) {
                        BaseActivity.appConfig.bitmap = bmap;
                    }
                    j().setResult(Activity.RESULT_OK, new Intent());
                    j().finishAfterTransition();
                } else {
                    finishEditing(false);
                }
            }
        });
        backbtn = mView.findViewById(R.id.btn_home_back);
        backbtn.setImageResource(R.drawable.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                j().onBackPressed();
            }
        });

        mView.findViewById(R.id.text).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPanel(TextEditorFragment.this, styeltext);
                    }
                });

        mView.findViewById(R.id.color).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPanel(TextEditorFragment.this, colorSeekBar);
                    }
                });
        mView.findViewById(R.id.font).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPanel(TextEditorFragment.this, rvFonts);
                    }
                });
        mView.findViewById(R.id.shadow).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPanel(TextEditorFragment.this, shadowSeekBar);
                    }
                });
        // R.id.done is the same view as btndone, which showPanel makes visible only for the text
        // panel, so a commit can only come from the text input.
        mView.findViewById(R.id.done).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishEditing(true);
                    }
                });

        return mView;
    }

    /**
     * The text panel is shown alongside whatever is already visible, while every other panel first
     * hides the colour, shadow and font panels and the done button. In both cases bottomlayout
     * becomes INVISIBLE, so it keeps its space, and the options bar is shown.
     */
    public static void showPanel(TextEditorFragment fragment, View panel) {
        if (panel == fragment.styeltext) {
            // The input is prefilled and fully selected only when the label no longer shows the
            // app-name text that Z sets. The first edit therefore starts empty, and later edits
            // start from the current label.
            if (fragment.styeltext.getText() != null && !fragment.styeltext.getText().equals(fragment.E(R.string.app_name))) {
                fragment.textInput.setText(fragment.styeltext.getText());
                fragment.textInput.setSelection(0, fragment.styeltext.getText().length());
            }
            fragment.textInput.setVisibility(View.VISIBLE);
            fragment.btndone.setVisibility(View.VISIBLE);
            fragment.btncancel.setImageResource(R.mipmap.close);
        } else {
            fragment.colorSeekBar.setVisibility(View.GONE);
            fragment.shadowSeekBar.setVisibility(View.GONE);
            fragment.btndone.setVisibility(View.GONE);
            fragment.rvFonts.setVisibility(View.GONE);
            fragment.btncancel.setImageResource(R.drawable.btn_layout_filters_bar_close);
        }
        panel.setVisibility(View.VISIBLE);
        fragment.bottomlayout.setVisibility(View.INVISIBLE);
        fragment.textviewOptions.setVisibility(View.VISIBLE);
    }

    /**
     * With `commit` true, the trimmed typed text is committed. Other panels have nothing to
     * commit. Only the first visible panel, in the order checked, is closed.
     */
    public final void finishEditing(boolean commit) {
        if (textInput.getVisibility() == View.VISIBLE) {
            if (commit) {
                styeltext.setText(textInput.getText().toString().trim());
            }
            textInput.setVisibility(View.GONE);
        } else if (colorSeekBar.getVisibility() == View.VISIBLE) {
            colorSeekBar.setVisibility(View.GONE);
        } else if (shadowSeekBar.getVisibility() == View.VISIBLE) {
            shadowSeekBar.setVisibility(View.GONE);
        } else if (rvFonts.getVisibility() == View.VISIBLE) {
            rvFonts.setVisibility(View.GONE);
        }
        // Both branches end by restoring the main bar, even when no panel was visible.
        bottomlayout.setVisibility(View.VISIBLE);
        textviewOptions.setVisibility(View.GONE);
    }

    @Override
    public void P() {
        D = true;
    }

    @Override
    public void U() {
        D = true;
    }

    @Override
    public void Z(View view, Bundle savedInstanceState) {
        String str;

        Context context = j();
        // If the bitmap was not set by N, it is null here and these calls throw.
        float width = originalbitmap.getWidth();
        float height = originalbitmap.getHeight();
        ScreenHelper instance = ScreenHelper.getInstance();
        DisplayMetrics metrics = instance.getMetrics(context);
        // Three times the bar height is kept free below the frame.
        int barHeight = (instance.getBarHeight(context) * 3);
        // Fit the bitmap's aspect ratio to the screen width, capped by the height left above the bars
        float ratio = width / height;
        float targetWidth = metrics.widthPixels;
        float targetHeight = targetWidth / ratio;
        int availableHeight = metrics.heightPixels - barHeight;
        float maxHeight = availableHeight;
        if (targetHeight > maxHeight) {
            targetWidth = maxHeight * ratio;
            targetHeight = maxHeight;
        }
        Point point = new Point((int) targetWidth, (int) targetHeight);
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mainlayout.getLayoutParams();
        // The sized frame sits centred in its parent.
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameParams.height = point.y;
        frameParams.width = point.x;
        str = "CALL";
        Log.e(str, "params :- H - " + frameParams.height + " W - " + frameParams.width);
        // The image gets the same size as its frame, so the captured frame holds only the picture
        // and the label.
        ViewGroup.LayoutParams imageParams = this.image.getLayoutParams();
        imageParams.height = point.y;
        imageParams.width = point.x;
        Log.e(str, "params1 :- H - " + frameParams.height + " W - " + frameParams.width);
        mainlayout.setLayoutParams(frameParams);
        image.setLayoutParams(imageParams);
        mainlayout.setGravity(Gravity.CENTER);
        TouchDragListener touchDragListener = new TouchDragListener();
        touchDragListener.callback = new TouchCallback();
        textlayout.setOnTouchListener(touchDragListener);
        // The fonts scroll sideways in three rows.
        rvFonts.setLayoutManager(new GridLayoutManager(j(), 3, GridLayoutManager.HORIZONTAL, false));
        rvFonts.setAdapter(new FontAdapter(j(), FontRepository.getInstance().getFontNames(), new FontSelectListener()));
        // The shadow radius runs from 0 to 20 pixels and starts at 0, so there is no shadow until
        // the bar is moved.
        shadowSeekBar.setMax(20);
        shadowSeekBar.setProgress(0);
        shadowSeekBar.setOnSeekBarChangeListener(shadowListener);
        colorSeekBar.setMaxPosition(100);
        colorSeekBar.setOnColorChangeListener(new ColorChangeListener());
        image.setImageBitmap(originalbitmap);
        styeltext.setText(R.string.app_name);
        styeltext.setTypeface(Typeface.createFromAsset(j().getAssets(), FontRepository.getInstance().getFontNames().get(0)));
        // The default colour is stored in textcolor as well as applied to the label, so a shadow
        // added before any colour change uses it.
        textcolor =  -3393939;
        styeltext.setTextColor( -3393939);


    }

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        originalbitmap = BaseActivity.appConfig.bitmap;
        screenHelper = ScreenHelper.getInstance();
        bitmapCapturer = BitmapCapturer.getInstance();
    }


    /**
     * The adapter passes the chosen name as obj, and the cast assumes it is a String asset path.
     */
    public class FontSelectListener implements ResultCallback {
        @Override
        public void onResult(Object obj) {
            styeltext.setTypeface(Typeface.createFromAsset(j().getAssets(), (String) obj));
        }
    }

    public class ColorChangeListener implements ColorSeekBar.OnColorChangeListener {
        @Override
        public void onColorChangeListener(int barPosition, int alphaPosition, int color) {
            textcolor = colorSeekBar.getColor();
            styeltext.setTextColor(textcolor);
        }
    }

    public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The check limits the effect to the shadow bar even if this listener is attached
            // elsewhere.
            if (seekBar == shadowSeekBar) {
                // Progress is used as the blur radius, with a fixed offset of 2 pixels down and
                // right, in the current textcolor.
                styeltext.setShadowLayer(progress, 2.0f, 2.0f, textcolor);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * This is a field initializer, so the listener exists as soon as the fragment is constructed,
     * before Z attaches it.
     */
    public final SeekBar.OnSeekBarChangeListener shadowListener = new ShadowSeekListener();

    /**
     * Declares no members of its own, so the drag listener on textlayout gets no behaviour from it
     * beyond what TouchDragListener.Callback itself provides.
     */
    public class TouchCallback implements TouchDragListener.Callback {
    }
}
