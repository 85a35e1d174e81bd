/*
 * Binds an array of FilterType values to filter thumbnails in a RecyclerView and tracks which one
 * is selected. The create method inflates filter_item_layout and stores the holder's five views.
 * The bind method picks a thumbnail and a name string from the filter's enum ordinal, highlights
 * the selected position and attaches a FilterClickListener. A tap goes through
 * FilterClickListener, which calls selectFilter to move selectedPosition and then reports the
 * chosen FilterType to listener. That class reads selectedPosition, filters and listener directly,
 * so these fields are shared state between the two classes.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;

import com.seu.magicfilter.filter.helper.FilterType;

public class FilterAdapter extends RecyclerView.e_2 {
    /**
     * Must be set before any row is tapped, because FilterClickListener calls it without a null
     * check.
     */
    public FilterAdapter.OnFilterSelectedListener listener;
    /**
     * Held as given. Row positions index this array, and a null array makes the count 0.
     */
    public final FilterType[] filters;
    /**
     * Index into filters of the highlighted row, read and compared directly by
     * FilterClickListener.
     */
    public int selectedPosition;
    public final Context context;

    public FilterAdapter(Context context, FilterType[] filters) {
        // Starting at 0 means the first row shows as selected before any tap.
        this.selectedPosition = 0;
        this.filters = filters;
        this.context = context;
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        // The views are looked up here and stored on the holder, because FilterViewHolder's
        // constructor does no lookups. A holder built anywhere else would keep null fields.
        View view = LayoutInflater.from(this.context).inflate(R.layout.filter_item_layout, parent, false);
        FilterAdapter.FilterViewHolder holder = new FilterAdapter.FilterViewHolder(view);
        holder.thumb = view.findViewById(R.id.filter_thumb_image);
        holder.name = view.findViewById(R.id.filter_thumb_name);
        holder.root = view.findViewById(R.id.filter_root);
        holder.selectedFrame = view.findViewById(R.id.filter_thumb_selected);
        holder.selectedBackground = view.findViewById(R.id.filter_thumb_selected_bg);
        return holder;
    }

    @Override
    public void d(RecyclerView.a0 viewHolder, int position) {
        // The cast holds because e only returns FilterViewHolder instances.
        FilterAdapter.FilterViewHolder holder = (FilterAdapter.FilterViewHolder) viewHolder;
        ImageView thumbView = holder.thumb;

        // Ordinals 36 and 41 keep the sierra thumbnail
        int thumbResId = R.mipmap.filter_thumb_sierra;
        // The switch keys on the enum constant's ordinal, not on the row position. The order of
        // the filters array therefore does not change which image a filter gets, but reordering
        // FilterType's constants would shift every mapping. For example, a row whose filter has
        // ordinal 5 shows the blackcat thumbnail wherever it sits in the array.
        switch (this.filters[position].ordinal()) {
            case 1:
                thumbResId = R.mipmap.filter_thumb_fairytale;
                break;
            case 2:
                thumbResId = R.mipmap.filter_thumb_sunrise;
                break;
            case 3:
                thumbResId = R.mipmap.filter_thumb_sunset;
                break;
            case 4:
                thumbResId = R.mipmap.filter_thumb_whitecat;
                break;
            case 5:
                thumbResId = R.mipmap.filter_thumb_blackcat;
                break;
            case 6:
                thumbResId = R.mipmap.filter_thumb_beauty;
                break;
            case 7:
                thumbResId = R.mipmap.filter_thumb_healthy;
                break;
            case 8:
                thumbResId = R.mipmap.filter_thumb_sweets;
                break;
            case 9:
                thumbResId = R.mipmap.filter_thumb_romance;
                break;
            case 10:
                thumbResId = R.mipmap.filter_thumb_sakura;
                break;
            case 11:
                thumbResId = R.mipmap.filter_thumb_warm;
                break;
            case 12:
                thumbResId = R.mipmap.filter_thumb_antique;
                break;
            case 13:
                thumbResId = R.mipmap.filter_thumb_nostalgia;
                break;
            case 14:
                thumbResId = R.mipmap.filter_thumb_calm;
                break;
            case 15:
                thumbResId = R.mipmap.filter_thumb_latte;
                break;
            case 16:
                thumbResId = R.mipmap.filter_thumb_tender;
                break;
            case 17:
                thumbResId = R.mipmap.filter_thumb_cool;
                break;
            case 18:
                thumbResId = R.mipmap.filter_thumb_emerald;
                break;
            case 19:
                thumbResId = R.mipmap.filter_thumb_evergreen;
                break;
            case 20:
                thumbResId = R.mipmap.filter_thumb_crayon;
                break;
            case 21:
                thumbResId = R.mipmap.filter_thumb_sketch;
                break;
            case 22:
                thumbResId = R.mipmap.filter_thumb_amoro;
                break;
            case 23:
                thumbResId = R.mipmap.filter_thumb_brannan;
                break;
            case 24:
                thumbResId = R.mipmap.filter_thumb_brooklyn;
                break;
            case 25:
                thumbResId = R.mipmap.filter_thumb_earlybird;
                break;
            case 26:
                thumbResId = R.mipmap.filter_thumb_freud;
                break;
            case 27:
                thumbResId = R.mipmap.filter_thumb_hefe;
                break;
            case 28:
                thumbResId = R.mipmap.filter_thumb_hudson;
                break;
            case 29:
                thumbResId = R.mipmap.filter_thumb_inkwell;
                break;
            case 30:
                thumbResId = R.mipmap.filter_thumb_kevin;
                break;
            case 32:
                thumbResId = R.mipmap.filter_thumb_1977;
                break;
            case 33:
                thumbResId = R.mipmap.filter_thumb_nashville;
                break;
            case 34:
                thumbResId = R.mipmap.filter_thumb_piaxr;
                break;
            case 35:
                thumbResId = R.mipmap.filter_thumb_rise;
                break;
            case 36:
            case 41:
                break;
            case 37:
                thumbResId = R.mipmap.filter_thumb_sutro;
                break;
            case 38:
                thumbResId = R.mipmap.filter_thumb_toastero;
                break;
            case 39:
                thumbResId = R.mipmap.filter_thumb_valencia;
                break;
            case 40:
                thumbResId = R.mipmap.filter_thumb_walden;
                break;
            // Ordinal 0, ordinal 31 (which has no case) and any ordinal above 41 fall through to
            // the original thumbnail.
            default:
                thumbResId = R.mipmap.filter_thumb_original;
                break;
        }
        thumbView.setImageResource(thumbResId);
        TextView nameView = holder.name;
        int nameResId;
        // Names follow the same ordinals as the thumbnails, except that 36 and 41, which share one
        // thumbnail, get separate strings here.
        switch (this.filters[position].ordinal()) {
            case 1:
                nameResId = R.string.filter_fairytale;
                break;
            case 2:
                nameResId = R.string.filter_sunrise;
                break;
            case 3:
                nameResId = R.string.filter_sunset;
                break;
            case 4:
                nameResId = R.string.filter_whitecat;
                break;
            case 5:
                nameResId = R.string.filter_blackcat;
                break;
            case 6:
                nameResId = R.string.filter_skinwhiten;
                break;
            case 7:
                nameResId = R.string.filter_healthy;
                break;
            case 8:
                nameResId = R.string.filter_sweets;
                break;
            case 9:
                nameResId = R.string.filter_romance;
                break;
            case 10:
                nameResId = R.string.filter_sakura;
                break;
            case 11:
                nameResId = R.string.filter_warm;
                break;
            case 12:
                nameResId = R.string.filter_antique;
                break;
            case 13:
                nameResId = R.string.filter_nostalgia;
                break;
            case 14:
                nameResId = R.string.filter_calm;
                break;
            case 15:
                nameResId = R.string.filter_latte;
                break;
            case 16:
                nameResId = R.string.filter_tender;
                break;
            case 17:
                nameResId = R.string.filter_cool;
                break;
            case 18:
                nameResId = R.string.filter_emerald;
                break;
            case 19:
                nameResId = R.string.filter_evergreen;
                break;
            case 20:
                nameResId = R.string.filter_crayon;
                break;
            case 21:
                nameResId = R.string.filter_sketch;
                break;
            case 22:
                nameResId = R.string.filter_amaro;
                break;
            case 23:
                nameResId = R.string.filter_brannan;
                break;
            case 24:
                nameResId = R.string.filter_brooklyn;
                break;
            case 25:
                nameResId = R.string.filter_Earlybird;
                break;
            case 26:
                nameResId = R.string.filter_freud;
                break;
            case 27:
                nameResId = R.string.filter_hefe;
                break;
            case 28:
                nameResId = R.string.filter_hudson;
                break;
            case 29:
                nameResId = R.string.filter_inkwell;
                break;
            case 30:
                nameResId = R.string.filter_kevin;
                break;
            case 32:
                nameResId = R.string.filter_n1977;
                break;
            case 33:
                nameResId = R.string.filter_nashville;
                break;
            case 34:
                nameResId = R.string.filter_pixar;
                break;
            case 35:
                nameResId = R.string.filter_rise;
                break;
            case 36:
                nameResId = R.string.filter_sierra;
                break;
            case 37:
                nameResId = R.string.filter_sutro;
                break;
            case 38:
                nameResId = R.string.filter_toastero;
                break;
            case 39:
                nameResId = R.string.filter_valencia;
                break;
            case 40:
                nameResId = R.string.filter_walden;
                break;
            case 41:
                nameResId = R.string.filter_xproii;
                break;
            // As with the thumbnails, ordinals 0 and 31 and anything past 41 show filter_none.
            default:
                nameResId = R.string.filter_none;
                break;
        }

        nameView.setText(nameResId);
        // Every row gets the accent color behind its name, whether it is selected or not.
        holder.name.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorAccent));
        // Selection is decided by comparing the bound position with selectedPosition. A row's
        // highlight therefore changes only when that row is bound again after selectFilter updates
        // the field.
        if (position == this.selectedPosition) {
            holder.selectedFrame.setVisibility(View.VISIBLE);
            holder.selectedBackground.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorAccent));
            // The selected row's overlay uses the accent color at 70 percent opacity.
            holder.selectedBackground.setAlpha(0.7F);
        } else {
            holder.selectedFrame.setVisibility(View.GONE);
        }

        // A new listener is made on every bind and captures this row's position, so a recycled
        // view reports the position it was last bound to.
        holder.root.setOnClickListener(new FilterClickListener(this, position));
    }

    /**
     * position should be a valid index into filters. prev is read before the field is overwritten
     * so that both the old row and the new row can be refreshed. FilterClickListener calls this
     * before notifying the listener, so the highlight moves even if the callback throws.
     */
    public void selectFilter(int position) {
        int prev = this.selectedPosition;
        this.selectedPosition = position;
        // Redraw the previously and the newly selected item
        this.a.c(prev, 1);
        this.a.c(position, 1);
    }

    @Override
    public int a() {
        // A null filters array yields 0 rows instead of throwing.
        return this.filters == null ? 0 : this.filters.length;
    }

    /**
     * Receives the FilterType of a newly selected row. Tapping the row that is already selected
     * does not call it.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterType filterType);
    }

    /**
     * Inner class whose view fields start null and are filled in by e right after construction.
     */
    public class FilterViewHolder extends RecyclerView.a0 {
        public FrameLayout root;
        public ImageView thumb;
        public TextView name;
        public FrameLayout selectedFrame;
        public View selectedBackground;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
