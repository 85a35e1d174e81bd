/*
 * Shows the given MediaItem list as square cells built in code, each a centre-cropped thumbnail
 * with a delete icon in its top-right corner. A tap anywhere on the cell, not just on the icon,
 * passes the item to callback. Nothing here changes items, so the list's owner must remove the
 * item and refresh the strip.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.gallery.model.MediaItem;
import ui.helpers.ResultCallback;

/**
 * Horizontal strip of the selected photos, each with a remove mark. A tap hands the item to the
 * callback, which deselects it.
 */
public class SelectedStripAdapter extends RecyclerView.e_2 {

    public final Context context;
    public ArrayList<MediaItem> items;
    public final ResultCallback callback;
    public final int size;

    public SelectedStripAdapter(Context context, ArrayList<MediaItem> items, ResultCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        // Dividing by 4.5 shows four whole cells and half of a fifth; on a 1080 px screen each
        // cell is 240 px.
        this.size = (int) (context.getResources().getDisplayMetrics().widthPixels / 4.5f);
    }

    @Override
    public int a() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        cell.setPadding(4, 4, 4, 4);
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView remove = new ImageView(context);
        remove.setImageResource(android.R.drawable.ic_delete);
        // The icon is a third of the cell, 80 px for a 240 px cell, pinned top-end. It draws over
        // the thumbnail because it is added after it.
        cell.addView(remove, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        StripHolder holder = new StripHolder(cell);
        holder.thumb = thumb;
        // Only the thumbnail is kept. The icon has no click handler of its own, so taps on it
        // reach the cell's listener.
        return holder;
    }

    @Override
    public void d(RecyclerView.a0 hd, int position) {
        StripHolder holder = (StripHolder) hd;
        MediaItem item = items.get(position);
        e.c.a.b_2.e(context).k(item.path).g(size, size).w(holder.thumb);
        // Set on each bind so a reused cell reports its current item.
        holder.itemView.setOnClickListener(v -> callback.onResult(item));
    }

    public static class StripHolder extends RecyclerView.a0 {
        public ImageView thumb;

        public StripHolder(View itemView) {
            super(itemView);
        }
    }
}
