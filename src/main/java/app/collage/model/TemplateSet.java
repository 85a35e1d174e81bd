/*
 * Groups templates and sticker items in plain lists. FontRepository fills them, and screens read
 * them by index, with no lookup by name.
 */
package app.collage.model;

import java.util.ArrayList;

/**
 * The templates for one photo count: categories 0 holds the grid collages, categories 1 the
 * scrapbook layouts, and photoGroups 0 the stickers.
 */
public class TemplateSet {

    public ArrayList<TemplateGroup> categories = new ArrayList<>();
    public ArrayList<PhotoGroup> photoGroups = new ArrayList<>();

    public static class TemplateGroup {
        public ArrayList<CollageTemplate> templates = new ArrayList<>();
    }

    public static class PhotoGroup {
        public ArrayList<PhotoItem> items = new ArrayList<>();
    }

    /**
     * The sticker groups alone, as the photo editor reads them.
     */
    public static class StickerSet {
        /**
         * FontRepository.load fills this with one group.
         */
        public ArrayList<PhotoGroup> groups = new ArrayList<>();
    }
}
