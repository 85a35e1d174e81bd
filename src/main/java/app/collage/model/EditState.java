/*
 * Carries one image slot's geometry in design units together with its runtime state: the source
 * path, decode bounds, decoded bitmap, view and pending load. FontRepository builds the geometry,
 * and the screens fill in the rest.
 */
package app.collage.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.Future;

/**
 * One image slot: a collage cell, a scrapbook item or the single photo being edited. The template
 * fields (position, size, rotation, blurred, content) come from the template data; the others are
 * filled by the screens. edited means bitmap already holds the user's edits and must not be
 * decoded again from imagePath.
 */
public class EditState {

    /**
     * Top-left corner in the template's design units, the same units as cellWidth and cellHeight.
     */
    public float posX, posY;
    public float cellWidth, cellHeight;
    // Degrees, scrapbook items only.
    public float rotation;
    public boolean blurred;
    // Optional cell shape; null is a plain rectangle.
    public Object content;

    public String imagePath;
    public int targetWidth, targetHeight;
    public Bitmap bitmap;
    public boolean edited;
    public ImageView imageView;
    /**
     * The pending result of an async decode, such as the Future BitmapCapturer.runAsync returns.
     * Cancelling it keeps its callback from running.
     */
    public Future<?> loadTask;

    public EditState(float posX, float posY, float cellWidth, float cellHeight, boolean blurred, Object content) {
        this.posX = posX;
        this.posY = posY;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.blurred = blurred;
        this.content = content;
    }

    /**
     * Shallow copy of every field.
     */
    public EditState(EditState src) {
        // The copy shares the same Bitmap, ImageView, Future and content objects with src.
        // Recycling, cancelling or changing them through one copy shows in the other.
        this(src.posX, src.posY, src.cellWidth, src.cellHeight, src.blurred, src.content);
        rotation = src.rotation;
        imagePath = src.imagePath;
        targetWidth = src.targetWidth;
        targetHeight = src.targetHeight;
        bitmap = src.bitmap;
        edited = src.edited;
        imageView = src.imageView;
        loadTask = src.loadTask;
    }
}
