/*
 * Lists sticker PhotoItems as padded square thumbnails and hands the tapped item to a
 * ResultCallback. d chooses how to show each item from its path. A path that is not all digits is
 * passed, with the thumbnail size and the view, to the e.c.a.b_2 call chain. a() counts a null
 * item list as empty.
 */
package app.collage.frame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.collage.model.PhotoItem;
import ui.helpers.ResultCallback;

/**
 * Horizontal list of sticker thumbnails (a path of digits is a drawable id, anything else a file).
 * A tap hands the PhotoItem to the callback.
 */
public class FrameListAdapter extends RecyclerView.e_2 {

    public final Context context;
    public final ArrayList<PhotoItem> items;
    public final ResultCallback callback;
    public final int size;

    public FrameListAdapter(Context context, ArrayList<PhotoItem> items, ResultCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        // 56 dp in pixels with an eighth of it padding each side: 112 px with 14 px padding at
        // density 2.0.
        this.size = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(context);
        thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        thumb.setPadding(size / 8, size / 8, size / 8, size / 8);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new StickerHolder(thumb);
    }

    @Override
    public void d(RecyclerView.a0 holder, int position) {
        PhotoItem item = items.get(position);
        ImageView thumb = (ImageView) holder.itemView;
        // Paths built by FontRepository.stickers with String.valueOf of an R.drawable id take this
        // branch.
        if (TextUtils.isDigitsOnly(item.path)) {
            thumb.setImageResource(Integer.parseInt(item.path));
        } else {
            e.c.a.b_2.e(context).k(item.path).g(size, size).w(thumb);
        }
        // The whole PhotoItem is passed, not just its path.
        thumb.setOnClickListener(v -> callback.onResult(item));
    }

    public static class StickerHolder extends RecyclerView.a0 {
        public StickerHolder(View itemView) {
            super(itemView);
        }
    }
}
