/*
 * A plain record of one media store image: id, name, date, path, bucket, size, dimensions and a
 * selection flag. It is Parcelable: writeToParcel writes nine fields in a fixed order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package app.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import ui.helpers.DisplayHelper;

// Parcelable so items can be put into a Bundle.
public class MediaItem implements Parcelable {
    public String bucketName, path, displayName, type;
    public long id, dateTaken, size;
    public int width, height;
    /**
     * selected is not written to the parcel, so an unparceled copy always starts with it false.
     */
    public boolean selected;

    public MediaItem(String type, long id, String displayName, long dateTaken, String imagePath, String bucketName, long duration, long size, int width, int height) {
        // Make sure the shared helper instance is created
        DisplayHelper.getInstance();
        this.id = id;
        this.displayName = displayName;
        this.dateTaken = dateTaken;
        this.path = imagePath;
        this.bucketName = bucketName;
        this.size = size;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        // Zero because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order must match the reads in MediaItem(Parcel) exactly; any change here must
        // be made there too, or fields are read into the wrong members.
        out.writeLong(this.id);
        out.writeString(this.displayName);
        out.writeLong(this.dateTaken);
        out.writeString(this.path);
        out.writeString(this.bucketName);
        out.writeLong(this.size);
        out.writeString(this.type);
        out.writeInt(this.width);
        out.writeInt(this.height);
    }

    /**
     * Parcel looks the creator up through this public static field, which must be named CREATOR.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR =
            new MediaItemCreator();

    private MediaItem(Parcel in) {
        this.id = in.readLong();
        this.displayName = in.readString();
        this.dateTaken = in.readLong();
        this.path = in.readString();
        this.bucketName = in.readString();
        this.size = in.readLong();
        this.type = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static class MediaItemCreator implements Parcelable.Creator<MediaItem> {

        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            // The array comes back full of nulls for the caller to fill.
            return new MediaItem[size];
        }
    }
}
