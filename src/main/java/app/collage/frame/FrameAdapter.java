/*
 * Lists frame drawables as padded square thumbnails. On a tap it passes the drawable id, as a
 * decimal string, to the listener that can be set. The id list is kept by reference, and a()
 * counts a null list as empty. d reads the id for the position, shows that drawable and installs
 * the tap handler.
 */
package app.collage.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Horizontal list of frame thumbnails from drawable ids. A tap reports the tapped id, as a string,
 * to listener.
 */
public class FrameAdapter extends RecyclerView.e_2 {

    public final Context context;
    public final List<Integer> drawableIds;
    /**
     * Set after construction; while it is null, taps do nothing.
     */
    public FrameAdapter.FrameSelectListener listener;
    public final int size;

    public FrameAdapter(Context context, List<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
        // 64 dp in pixels, with a tenth of it as padding on each side.
        this.size = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int a() {
        return drawableIds == null ? 0 : drawableIds.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(context);
        thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        thumb.setPadding(size / 10, size / 10, size / 10, size / 10);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new FrameHolder(thumb);
    }

    @Override
    public void d(RecyclerView.a0 holder, int position) {
        int resId = drawableIds.get(position);
        ImageView thumb = (ImageView) holder.itemView;
        thumb.setImageResource(resId);
        thumb.setOnClickListener(v -> {
            if (listener != null) {
                // The id goes out as text, so the receiver gets a string of digits such as "123",
                // not a file path.
                listener.onFrameSelected(String.valueOf(resId));
            }
        });
    }

    public interface FrameSelectListener {
        void onFrameSelected(String path);
    }

    public static class FrameHolder extends RecyclerView.a0 {
        public FrameHolder(View itemView) {
            super(itemView);
        }
    }
}
