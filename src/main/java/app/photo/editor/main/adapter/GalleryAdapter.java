/*
 * Shows saved MediaItems in cells a third of the screen wide, reusing PhotoGridAdapter's
 * PhotoHolder layout. Selection mode has no flag of its own: it is on whenever selectedItems is
 * non-empty, so the first long press starts it and deselecting the last item ends it. toggle keeps
 * each item's selected flag and selectedItems in step, then calls a.b() and reports the item to
 * callback.
 */
package app.photo.editor.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.collage.editor.ResultFragment;
import app.gallery.adapter.PhotoGridAdapter;
import app.photo.editor.main.model.MediaItem;
import app.photo.editor.main.util.ItemCallback;
import app.ui.nav.BaseActivity;

/**
 * Three-column grid of saved images. A long press, or a tap while something is selected, toggles
 * an item's selection and reports it; a tap with nothing selected opens the image on the result
 * screen.
 */
public class GalleryAdapter extends RecyclerView.e_2 {

    public final Context context;
    public final ArrayList<MediaItem> items;
    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public final ItemCallback callback;
    public final int size;

    public GalleryAdapter(Context context, ArrayList<MediaItem> items, ItemCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        // A third of the screen width: 360 px on a 1080 px screen.
        this.size = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        return new PhotoGridAdapter.PhotoHolder(parent, size);
    }

    @Override
    public void d(RecyclerView.a0 hd, int position) {
        PhotoGridAdapter.PhotoHolder holder = (PhotoGridAdapter.PhotoHolder) hd;
        MediaItem item = items.get(position);
        e.c.a.b_2.e(context).k(item.path).g(size, size).w(holder.thumb);
        holder.check.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Checked at tap time, so the same cell either opens its image or toggles it,
            // depending on the current selection.
            if (selectedItems.isEmpty()) {
                ((BaseActivity) context).openSubScreen(ResultFragment.class.getName(), ResultFragment.newArguments(item.path));
            } else {
                toggle(item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            toggle(item);
            // Returning true consumes the long press, so a click does not also fire.
            return true;
        });
    }

    public void toggle(MediaItem item) {
        // The flag is flipped first and the list follows it, so selectedItems holds the flagged
        // items in the order they were selected.
        item.selected = !item.selected;
        if (item.selected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        a.b();
        callback.onSelectionChanged(item);
    }

}
