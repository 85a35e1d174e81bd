/*
 * Builds templates in a square design space of DESIGN_SIZE units and wraps them in a TemplateSet
 * for a given photo count. getTemplateSet makes a grid group: rows, columns when there are at
 * least two photos, and an inset version on a blurred backdrop. It then makes a scrapbook group,
 * tilted at 80% of each slot and upright at 90%, and finally adds the sticker group. grid and
 * scrapbook build fresh templates from arithmetic alone. getInstance creates one shared instance
 * the first time it is called.
 */
package app.collage.model;

import android.content.Context;

import com.pix.beautycamera.photoeditor.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's shipped data: collage and scrapbook templates for 1 to 9 photos, the stickers and the
 * text fonts. Every call builds new objects, because cells keep the bitmaps and views of the
 * screen that uses them.
 */
public class FontRepository {

    public static final float DESIGN_SIZE = 1000f;
    public static final int[] STICKERS = {R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4};
    public static final ArrayList<String> FONTS = new ArrayList<>(Arrays.asList(
            "fonts/Courgette-Regular.TTF", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"));
    // Tilt of the scrapbook photos, in degrees, taken in turn.
    public static final float[] TILTS = {-8f, 6f, -4f, 9f, -6f, 4f, -9f, 7f, -5f};

    public static FontRepository instance;

    public static FontRepository getInstance() {
        if (instance == null) {
            instance = new FontRepository();
        }
        return instance;
    }

    public ArrayList<String> getFontNames() {
        return FONTS;
    }

    /**
     * The context is not used; the set holds a single group built by stickers().
     */
    public TemplateSet.StickerSet load(Context context) {
        TemplateSet.StickerSet set = new TemplateSet.StickerSet();
        set.groups.add(stickers());
        return set;
    }

    public TemplateSet loadTemplates(Context context, int photoCount) {
        return getTemplateSet(context, photoCount);
    }

    public TemplateSet getTemplateSet(Context context, int photoCount) {
        // A photo count of 0 or below is treated as 1.
        int n = Math.max(1, photoCount);
        TemplateSet set = new TemplateSet();

        TemplateSet.TemplateGroup grids = new TemplateSet.TemplateGroup();
        grids.templates.add(grid(n, false, 0f));
        // With one photo a column grid would equal the row grid, so it is left out.
        if (n > 1) {
            grids.templates.add(grid(n, true, 0f));
        }
        // An inset of 125 units leaves a 750-unit grid centred on the backdrop cell.
        grids.templates.add(grid(n, false, DESIGN_SIZE / 8));
        set.categories.add(grids);

        TemplateSet.TemplateGroup scraps = new TemplateSet.TemplateGroup();
        scraps.templates.add(scrapbook(n, 0.8f, true));
        scraps.templates.add(scrapbook(n, 0.9f, false));
        set.categories.add(scraps);

        set.photoGroups.add(stickers());
        return set;
    }

    public TemplateSet.PhotoGroup stickers() {
        TemplateSet.PhotoGroup group = new TemplateSet.PhotoGroup();
        for (int id : STICKERS) {
            // Each id goes in as its decimal text, the digits-only form that FrameListAdapter
            // turns back into a resource id.
            group.items.add(new PhotoItem(String.valueOf(id)));
        }
        return group;
    }

    /**
     * n cells in about sqrt(n) equal lines, rows or columns; earlier lines take the extra cells.
     * A non-zero inset puts the grid on a blurred full-size copy of the photo.
     */
    public CollageTemplate grid(int n, boolean columns, float inset) {
        CollageTemplate t = new CollageTemplate(DESIGN_SIZE, DESIGN_SIZE);
        if (inset > 0) {
            // First, so it is drawn under the sharp cells.
            t.cells.add(new EditState(0f, 0f, DESIGN_SIZE, DESIGN_SIZE, true, null));
        }
        float size = DESIGN_SIZE - 2 * inset;
        // The line count is sqrt(n) rounded: 2 photos give 1 line, 3 and 5 give 2, and 9 gives 3.
        int lines = Math.round((float) Math.sqrt(n));
        float lineSize = size / lines;
        for (int line = 0; line < lines; line++) {
            int count = n / lines + (line < n % lines ? 1 : 0);
            float cellSize = size / count;
            for (int i = 0; i < count; i++) {
                float along = inset + i * cellSize;
                float across = inset + line * lineSize;
                // The columns flag only swaps the axes: the line index then runs along x, and the
                // cells of a line stack along y.
                t.cells.add(columns
                        ? new EditState(across, along, lineSize, cellSize, false, null)
                        : new EditState(along, across, cellSize, lineSize, false, null));
            }
        }
        return t;
    }

    /**
     * n photos on a grid of slots, each item the given share of its slot, centred, and tilted
     * when asked.
     */
    public CollageTemplate scrapbook(int n, float share, boolean tilted) {
        CollageTemplate t = new CollageTemplate(DESIGN_SIZE, DESIGN_SIZE);
        // The column count is sqrt(n) rounded up, and the row count is the ceiling of n/cols. So n
        // = 5 gives 3 by 2 slots of 333.3 by 500 units, with one slot left empty.
        int cols = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + cols - 1) / cols;
        float slotW = DESIGN_SIZE / cols;
        float slotH = DESIGN_SIZE / rows;
        for (int i = 0; i < n; i++) {
            // Half the unused share pads each side of a slot. At share 0.8, item 4 sits in column
            // 1, row 1, at (366.7, 550), and is 266.7 by 400 units.
            EditState item = new EditState((i % cols + (1 - share) / 2) * slotW,
                    (i / cols + (1 - share) / 2) * slotH, slotW * share, slotH * share, false, null);
            // The tilts repeat after nine items.
            item.rotation = tilted ? TILTS[i % TILTS.length] : 0f;
            t.cells.add(item);
        }
        return t;
    }
}
