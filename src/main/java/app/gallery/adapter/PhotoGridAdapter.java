/*
 * Shows MediaItem photos in square cells a quarter of the screen wide, built from the item_photo
 * layout. d sets the thumbnail and check mark, and installs a click that, in multi-select mode,
 * updates both item.selected and selectedItems before callback is told. A refused selection
 * returns early, so callback never hears of it. In single mode every tap goes straight to
 * callback.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;

import java.util.ArrayList;

import app.gallery.model.MediaItem;
import co.galremex.beautycamera.gallery.ui.GalleryActivity;
import ui.helpers.ResultCallback;

/**
 * Four-column grid of photos. In multi-select a tap toggles the photo's selection, keeping
 * selectedItems in selection order and at most the activity's maxSelectCount long; the item is in
 * (or out of) selectedItems before the callback hears of it. selectionChanged is left for the
 * fragment to mark that check marks were changed from outside.
 */
public class PhotoGridAdapter extends RecyclerView.e_2 {

    public final Context context;
    public ArrayList<MediaItem> items;
    /**
     * item.selected and membership in this list are changed together in the click handler.
     */
    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public ResultCallback callback;
    public final boolean multiSelect;
    public boolean selectionChanged;
    public final int size;

    public PhotoGridAdapter(Context context, ArrayList<MediaItem> items, ResultCallback callback, boolean multiSelect) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.multiSelect = multiSelect;
        // A quarter of the screen width: 270 px on a 1080 px screen.
        this.size = context.getResources().getDisplayMetrics().widthPixels / 4;
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        return new PhotoHolder(parent, size);
    }

    @Override
    public void d(RecyclerView.a0 hd, int position) {
        PhotoHolder holder = (PhotoHolder) hd;
        MediaItem item = items.get(position);
        e.c.a.b_2.e(context).k(item.path).g(size, size).w(holder.thumb);
        // Set on every bind because holders are reused; otherwise a recycled cell would keep
        // another photo's mark.
        holder.check.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (multiSelect) {
                if (item.selected) {
                    item.selected = false;
                    selectedItems.remove(item);
                } else if (selectedItems.size() < ((GalleryActivity) context).maxSelectCount) {
                    item.selected = true;
                    selectedItems.add(item);
                } else {
                    return;
                }
                // Updates this cell's mark directly, without a rebind.
                holder.check.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            }
            // Reached after a selection, after a deselection, and on every tap in single mode; the
            // receiver can tell which from item.selected.
            callback.onResult(item);
        });
    }

    /** A square cell of the given size: the thumbnail with a check mark over it. */
    public static class PhotoHolder extends RecyclerView.a0 {
        public final ImageView thumb, check;

        public PhotoHolder(ViewGroup parent, int size) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
            // Replaces the inflated layout params so the cell is a size×size square.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            thumb = itemView.findViewById(R.id.thumb);
            check = itemView.findViewById(R.id.check);
        }
    }
}
