/*
 * Shows a fixed set of colour swatches as square image views and reports the tapped swatch's
 * colour resource id through a ResultCallback. The constructor fixes the swatch side in pixels
 * from the display density. e builds each empty swatch view with that size and margins, and d
 * fills it from BACKGROUNDS by position and installs the tap listener.
 */
package app.collage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;

import ui.helpers.ResultCallback;

/**
 * Horizontal list of background swatches. A tap hands the swatch's resource id (an Integer) to the
 * callback; the first swatch is 0, "no colour".
 */
public class BackgroundAdapter extends RecyclerView.e_2 {

    /**
     * Position in the list is display order. Entry 0 must stay first and stay 0, because d treats
     * 0 as the clear swatch rather than as a colour resource.
     */
    public static final int[] BACKGROUNDS = {0, R.color.white, R.color.black, R.color.colorPrimary, R.color.colorAccent,
            android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light,
            android.R.color.holo_blue_light, android.R.color.holo_purple, android.R.color.darker_gray};

    public final Context context;
    public final ResultCallback callback;
    public final int size;

    public BackgroundAdapter(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        // 48 dp in pixels, truncated: at density 2.0 a swatch is 96 px square with 12 px margins.
        this.size = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int a() {
        return BACKGROUNDS.length;
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        ImageView swatch = new ImageView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(size, size);
        lp.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(lp);
        return new SwatchHolder(swatch);
    }

    @Override
    public void d(RecyclerView.a0 holder, int position) {
        int resId = BACKGROUNDS[position];
        ImageView swatch = (ImageView) holder.itemView;
        // The clear swatch has no colour of its own, so it shows white behind a cancel icon.
        // Coloured swatches clear the icon because a view can be reused for another position.
        if (resId == 0) {
            swatch.setBackgroundResource(R.color.white);
            swatch.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        } else {
            swatch.setBackgroundResource(resId);
            swatch.setImageDrawable(null);
        }
        // resId is captured at each bind, so a reused view reports the id of its current position.
        swatch.setOnClickListener(v -> callback.onResult(resId));
    }

    public static class SwatchHolder extends RecyclerView.a0 {
        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
