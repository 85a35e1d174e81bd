package app.photo.editor.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;

import java.util.ArrayList;

import app.collage.editor.ResultFragment;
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
        this.size = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        cell.setPadding(2, 2, 2, 2);
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(thumb, new FrameLayout.LayoutParams(-1, -1));
        ImageView check = new ImageView(context);
        check.setImageResource(android.R.drawable.checkbox_on_background);
        check.setBackgroundColor(context.getColor(R.color.white_alpha));
        check.setScaleType(ImageView.ScaleType.CENTER);
        cell.addView(check, new FrameLayout.LayoutParams(-1, -1));
        WorkHolder holder = new WorkHolder(cell);
        holder.thumb = thumb;
        holder.check = check;
        return holder;
    }

    @Override
    public void d(RecyclerView.a0 hd, int position) {
        WorkHolder holder = (WorkHolder) hd;
        MediaItem item = items.get(position);
        e.c.a.b_2.e(context).k(item.path).g(size, size).w(holder.thumb);
        holder.check.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (selectedItems.isEmpty()) {
                ((BaseActivity) context).openSubScreen(ResultFragment.class.getName(), ResultFragment.newArguments(item.path));
            } else {
                toggle(item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            toggle(item);
            return true;
        });
    }

    public void toggle(MediaItem item) {
        item.selected = !item.selected;
        if (item.selected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        a.b();
        callback.onSelectionChanged(item);
    }

    public static class WorkHolder extends RecyclerView.a0 {
        public ImageView thumb, check;

        public WorkHolder(View itemView) {
            super(itemView);
        }
    }
}
