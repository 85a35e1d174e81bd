/*
 * Holds one collage layout: its size in design units, an ordered list of cells, an optional
 * overlay reference with its caches, and the selection flag that FrameAdapter2 toggles.
 */
package app.collage.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One collage layout in design units. imageName is an optional overlay: a drawable id as digits,
 * or a file name under imageDir. cachedBitmap and overlay are per-session caches of that overlay.
 */
public class CollageTemplate {

    public float width, height;
    public String imageName;
    public String imageDir = "";
    public Bitmap cachedBitmap;
    public Drawable overlay;
    public boolean selected;
    /**
     * List order is drawing order: drawThumb draws later cells over earlier ones.
     */
    public ArrayList<EditState> cells = new ArrayList<>();

    public CollageTemplate(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
