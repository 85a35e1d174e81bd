/*
 * Shows collage templates as thumbnails drawn on the fly from their cells, and keeps at most one
 * template marked selected. e builds a padded square row holding an ImageView. d renders the
 * template with drawThumb, colours the row by its selected flag and installs the tap listener.
 * That listener moves the selection to the tapped template, calls a.b() and passes the template to
 * the callback. The selected flags live on the shared CollageTemplate objects themselves.
 */
package app.collage.editor.core.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;

import java.util.ArrayList;

import app.collage.editor.BaseEditorFragment;
import app.collage.model.CollageTemplate;
import app.collage.model.EditState;
import ui.helpers.ResultCallback;

/**
 * Horizontal list of collage templates, each drawn as its cells in miniature. The selected one has
 * an accent background; a tap selects it and hands it to the callback.
 */
public class FrameAdapter2 extends RecyclerView.e_2 {

    public final Context context;
    public final ArrayList<CollageTemplate> items;
    public final BaseEditorFragment host;
    public final ResultCallback callback;
    public final int size;

    public FrameAdapter2(Context context, ArrayList<CollageTemplate> items, BaseEditorFragment host, ResultCallback callback) {
        this.context = context;
        this.items = items;
        this.host = host;
        this.callback = callback;
        // 64 dp in pixels. A tenth of it is padding on each side, and the accent background shows
        // through that padding around the thumbnail.
        this.size = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        row.setPadding(size / 10, size / 10, size / 10, size / 10);
        ImageView thumb = new ImageView(context);
        row.addView(thumb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TemplateHolder holder = new TemplateHolder(row);
        holder.thumb = thumb;
        return holder;
    }

    @Override
    public void d(RecyclerView.a0 viewHolder, int position) {
        TemplateHolder holder = (TemplateHolder) viewHolder;
        CollageTemplate item = items.get(position);
        // A new bitmap is drawn on every bind; it is not kept on the template.
        holder.thumb.setImageBitmap(drawThumb(item));
        holder.itemView.setBackgroundColor(item.selected ? context.getColor(R.color.colorAccent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // Clearing every flag first leaves exactly one selected template, even if several were
            // set before.
            for (CollageTemplate t : items) {
                t.selected = false;
            }
            item.selected = true;
            a.b();
            callback.onResult(item);
        });
    }

    /** The template's cells as grey rectangles on white, fitted into the thumbnail square. */
    public Bitmap drawThumb(CollageTemplate t) {
        // This is the side left after padding on both sides: at density 2.0, size 128 minus 2 x 12
        // gives 104.
        int inner = size - 2 * (size / 10);
        // The longest template side maps to the inner side. A 1000x1000 template gives scale 0.104
        // and a 104x104 bitmap; for a non-square template the shorter side comes out smaller.
        float scale = inner / Math.max(t.width, t.height);
        // Math.max keeps each side at least 1 px for very thin templates.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (t.width * scale)), Math.max(1, (int) (t.height * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (EditState cell : t.cells) {
            // Blurred cells, such as the backdrop of an inset grid, are lighter. Cells are drawn
            // in list order, so later cells cover earlier ones.
            paint.setColor(cell.blurred ? Color.LTGRAY : Color.GRAY);
            canvas.save();
            // The rotation turns about the cell's centre in thumbnail pixels. save and restore
            // keep it from carrying over into the next cell.
            canvas.rotate(cell.rotation, (cell.posX + cell.cellWidth / 2) * scale, (cell.posY + cell.cellHeight / 2) * scale);
            // One pixel comes off every edge, so neighbouring cells stay separated by a white
            // line.
            canvas.drawRect(cell.posX * scale + 1, cell.posY * scale + 1,
                    (cell.posX + cell.cellWidth) * scale - 1, (cell.posY + cell.cellHeight) * scale - 1, paint);
            canvas.restore();
        }
        return bitmap;
    }

    public static class TemplateHolder extends RecyclerView.a0 {
        public ImageView thumb;

        public TemplateHolder(View itemView) {
            super(itemView);
        }
    }
}
