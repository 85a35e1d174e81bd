/*
 * Single-method listener that GalleryAdapter calls after each selection toggle.
 */
package app.photo.editor.main.util;

/**
 * Told whenever the selection of saved works changes; item is the toggled item, or null.
 */
public interface ItemCallback {
    void onSelectionChanged(Object item);
}
