/*
 * Lists albums in code-built cells half the screen wide: a square cover above the name and the
 * photo count. e builds a cell and keeps its three views in an AlbumHolder. d fills them from the
 * Album at that position and sets a click that passes that Album to callback.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.gallery.model.Album;
import ui.helpers.ResultCallback;

/**
 * Two-column grid of albums: cover, name and photo count. A tap hands the Album to the callback.
 */
public class AlbumAdapter extends RecyclerView.e_2 {

    public final Context context;
    public ArrayList<Album> items;
    public final ResultCallback callback;
    public final int size;

    public AlbumAdapter(Context context, ArrayList<Album> items, ResultCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        // Each cell is half the screen width; on a 1080 px wide screen, 540 px.
        this.size = context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public int a() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setLayoutParams(new ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 4 px padding on every side is why the cover is size − 8 tall. A 540 px cell gets a
        // 532 px cover that is also 532 px wide, so it is square.
        cell.setPadding(4, 4, 4, 4);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size - 8));
        TextView name = new TextView(context);
        name.setTextColor(Color.BLACK);
        cell.addView(name);
        TextView count = new TextView(context);
        cell.addView(count);
        AlbumHolder holder = new AlbumHolder(cell);
        holder.cover = cover;
        holder.name = name;
        holder.count = count;
        return holder;
    }

    @Override
    public void d(RecyclerView.a0 hd, int position) {
        AlbumHolder holder = (AlbumHolder) hd;
        Album album = items.get(position);
        e.c.a.b_2.e(context).k(album.coverPath).g(size, size).w(holder.cover);
        holder.name.setText(album.name);
        holder.count.setText(String.valueOf(album.count));
        // The listener is set again on every bind, so a reused cell reports the album it shows
        // now, not the first one it showed.
        holder.itemView.setOnClickListener(v -> callback.onResult(album));
    }

    public static class AlbumHolder extends RecyclerView.a0 {
        public ImageView cover;
        public TextView name, count;

        public AlbumHolder(View itemView) {
            super(itemView);
        }
    }
}
