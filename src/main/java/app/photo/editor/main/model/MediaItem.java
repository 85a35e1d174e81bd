/*
 * Plain holder for one saved image: id, modification time and file path set at construction, plus
 * a selected flag that the gallery adapter flips.
 */
package app.photo.editor.main.model;

/**
 * A saved work in the app's picture folder.
 */
public class MediaItem {

    public int id;
    public long dateModified;
    public String path;
    public boolean selected;

    public MediaItem(int id, long dateModified, String path) {
        this.id = id;
        this.dateModified = dateModified;
        this.path = path;
    }
}
