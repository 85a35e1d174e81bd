/*
 * Lists fonts as fixed "Abc" samples, each drawn in the typeface loaded from its asset path, and
 * reports the tapped path through a ResultCallback. e builds a centred black sample of fixed
 * width, and d sets the typeface for the font at that position and the tap listener. a() counts
 * the fonts list, which the adapter keeps by reference, so later changes to that list show up in
 * the count.
 */
package app.collage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.helpers.ResultCallback;

/**
 * A sample text in each font of the list (asset paths). A tap hands the font's asset path to the
 * callback.
 */
public class FontAdapter extends RecyclerView.e_2 {

    public final Context context;
    public final List<String> fonts;
    public final ResultCallback callback;
    public final int width;

    public FontAdapter(Context context, List<String> fonts, ResultCallback callback) {
        this.context = context;
        this.fonts = fonts;
        this.callback = callback;
        // 96 dp in pixels, truncated; the height follows the text.
        this.width = (int) (96 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int a() {
        return fonts.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        TextView sample = new TextView(context);
        sample.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        sample.setGravity(Gravity.CENTER);
        sample.setTextColor(Color.BLACK);
        sample.setTextSize(16);
        sample.setText("Abc");
        return new FontHolder(sample);
    }

    @Override
    public void d(RecyclerView.a0 holder, int position) {
        String font = fonts.get(position);
        TextView sample = (TextView) holder.itemView;
        // A typeface is requested from the asset on every bind, including each time a view is
        // rebound while scrolling.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        sample.setOnClickListener(v -> callback.onResult(font));
    }

    public static class FontHolder extends RecyclerView.a0 {
        public FontHolder(View itemView) {
            super(itemView);
        }
    }
}
