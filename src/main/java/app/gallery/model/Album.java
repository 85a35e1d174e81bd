/*
 * Holds one bucket's name, cover path, item list and count; LoadMediaRunnable sets items and count
 * after construction.
 */
package app.gallery.model;

import java.util.ArrayList;

public class Album {
    public ArrayList<MediaItem> items;
    public String name, coverPath;
    public int count;

    public Album(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }
}
