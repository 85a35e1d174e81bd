/*
 * Holds one sticker's path, which FrameListAdapter reads to decide how to show it.
 */
package app.collage.model;

/**
 * A sticker entry. A path of digits only is a drawable resource id, any other path a file.
 */
public class PhotoItem {

    public String path;

    public PhotoItem(String path) {
        this.path = path;
    }
}
