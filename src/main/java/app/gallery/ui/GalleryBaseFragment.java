/*
 * Loads the device's images on a background thread, filters them, groups them by bucket into
 * albums stored on the PhotosFragment subclass, and tells the handler's thread through UiHandler
 * when to show a progress bar and when to populate the list. X registers a ContentObserver on
 * external images and starts a LoadMediaRunnable; each observer change restarts loading. Every
 * start is preceded by stopLoaderThread, which interrupts and joins the previous loader. Y stops
 * the loader, unregisters the observer and drops pending handler messages. Subclasses supply
 * populateList, called from UiHandler after a load.
 */
package app.gallery.ui;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.editor.BaseFragment;
import app.gallery.adapter.AlbumAdapter;
import app.gallery.model.Album;
import app.gallery.model.MediaItem;
import ui.helpers.DisplayHelper;

import java.io.File;
import java.util.ArrayList;

// Base fragment that loads images from the media store and reloads them when the media store changes.
public abstract class GalleryBaseFragment extends BaseFragment {

    // UI
    public TextView titleText;
    public ImageView doneButton,backButton;
    public RelativeLayout toolbar;
    public TextView nextButton;
    public RecyclerView photoRecycler, selectedRecycler;
    public RelativeLayout selectedView;
    public ProgressBar progressBar;
    public TextView emptyText;

    // Utils
    public DisplayHelper galleryUtils;
    /**
     * Created in X and nulled in Y; the loader dereferences it to post its messages.
     */
    public Handler handler;
    /**
     * Holds only the thread from the latest start and is replaced each time a load begins.
     */
    public Thread loaderThread;
    /**
     * Also acts as a flag: while it is null, the loader sends the progress message first.
     */
    public AlbumAdapter albumAdapter;

    // Lifecycle
    public ContentObserver observer;

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        this.galleryUtils = DisplayHelper.getInstance();
    }

    // Register for media changes and start loading images.
    @Override
    public void X() {
        this.D = true;
        // The observer is built on this handler, so its onChange runs on the handler's thread, the
        // same one that runs X.
        this.handler = new UiHandler();
        this.observer = new ContentObserver(this.handler) {
            @Override
            public void onChange(boolean selfChange) {
                stopLoaderThread();
                loaderThread = new Thread(new LoadMediaRunnable());
                loaderThread.start();
            }
        };
        // Listen to changes to user's media
        this.j().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.observer);

        // Start loading images in a separate thread
        this.stopLoaderThread();
        this.loaderThread = new Thread(new LoadMediaRunnable());
        this.loaderThread.start();
    }

    public abstract void populateList();

    /**
     * interrupt only requests a stop; the runnable checks Thread.interrupted between rows but not
     * during the query, so join can wait for a whole query. If join itself is interrupted, the
     * trace is printed and the caller goes on while the old thread may still run.
     */
    public final void stopLoaderThread() {
        if (this.loaderThread != null && this.loaderThread.isAlive()) {
            this.loaderThread.interrupt();
            try {
                this.loaderThread.join();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }

    // Stop loading and unregister the media observer.
    @Override
    public void Y() {
        this.D = true;
        // The loader is joined before the handler is nulled below, since the loader needs handler
        // to post 2001 and 2002.
        this.stopLoaderThread();
        // UnRegister for media changes
        this.j().getContentResolver().unregisterContentObserver(this.observer);
        this.observer = null;
        if (this.handler != null) {
            // Drops queued 2001 and 2002 messages so none reaches UiHandler after Y.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    // Handler for notifying UIs from Worker Thread
    public class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 2001 shows the progress bar and hides the grid; 2002 hides the bar and calls
            // populateList only while the grid has no adapter, so once an adapter is set the list
            // is not rebuilt here.
            switch (msg.what) {
                case 2001:
                    progressBar.setVisibility(View.VISIBLE);
                    photoRecycler.setVisibility(View.GONE);
                    break;
                case 2002:
                    progressBar.setVisibility(View.GONE);
                    if (photoRecycler.getAdapter() == null) {
                        populateList();
                    }
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    // Loads all images from the media store and groups them into albums by bucket.
    public class LoadMediaRunnable implements Runnable {
        @Override
        public void run() {

            // Set thread priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Shown only before the first album adapter exists, so reloads started by the observer
            // don't show the spinner again.
            if (albumAdapter == null) {
                Message message = handler.obtainMessage();
                Log.e("CALL","Message 1 :- "+message);
                message.what = 2001;
                message.sendToTarget();
            }

            // Start lookup
            if (!Thread.interrupted()) {
                // Requires the outer fragment to be a PhotosFragment; any other subclass throws
                // ClassCastException here.
                PhotosFragment fragment = (PhotosFragment) GalleryBaseFragment.this;

                // Run query
                Cursor cursor = fragment.j().getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        fragment.mediaProjection, null, null, "bucket_id");
                // The query sorts by bucket_id ascending and rows are read from last to first, so
                // each bucket's rows stay adjacent, which the grouping below relies on. A null
                // cursor skips the rebuild, leaves the old lists, and 2002 is still sent.
                if (cursor != null) {
                    ArrayList<MediaItem> tempList = new ArrayList<>(cursor.getCount() + 1);
                   int i = 0;
                    int count = cursor.getCount();
                    Log.e("CALL","arrayList count ;- "+count);

                    if (cursor.moveToLast()) {
                        // Thread.interrupted() clears the flag when it returns true, so an
                        // interrupt that ends this loop is not seen again later; the partial
                        // tempList still replaces mediaItems and 2002 is still sent.
                        for (; !Thread.interrupted() && !cursor.isBeforeFirst(); cursor.moveToPrevious()) {
                            // An exception on a row, such as a null path reaching new File, skips
                            // that row only.
                            try {
                               Log.e("CALL","arrayList count I;- "+i++);
                                // Columns are found by name through mediaProjection indexes 0 to
                                // 8, so these reads must follow that array's order.
                                long id = cursor.getLong(cursor.getColumnIndex(fragment.mediaProjection[0]));
                                Log.e("CALL","arrayList count ID;- "+id);
                                String name = cursor.getString(cursor.getColumnIndex(fragment.mediaProjection[1]));
                                long dateTaken = cursor.getLong(cursor.getColumnIndex(fragment.mediaProjection[2]));
                                String path = cursor.getString(cursor.getColumnIndex(fragment.mediaProjection[3]));
                                String album = cursor.getString(cursor.getColumnIndex(fragment.mediaProjection[4]));
                                long size = cursor.getLong(cursor.getColumnIndex(fragment.mediaProjection[5]));
                                int width = cursor.getInt(cursor.getColumnIndex(fragment.mediaProjection[6]));
                                int height = cursor.getInt(cursor.getColumnIndex(fragment.mediaProjection[7]));
                                int albumId = cursor.getInt(cursor.getColumnIndex(fragment.mediaProjection[8]));

                                File file = new File(path);
                              Log.e("CALL","arrayList file;- "+file);
                                boolean isNonGif = true;
                                try {
                                    // Takes the text after the last dot; with no dot, lastIndexOf
                                    // gives -1 and the whole path is compared. For example
                                    // "photo.GIF" gives "GIF" and the row is dropped.
                                    String extension = path.substring(path.lastIndexOf(".") + 1);
                                    if (extension.equalsIgnoreCase("gif")) {
                                        isNonGif = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A row is kept only if it is not a GIF, the file exists on disk
                                // and its size is nonzero.
                                if (isNonGif && file.exists() && size != 0) {
                                    tempList.add(new MediaItem("TYPE_PHOTO", id, name, dateTaken, path, album, 0, size, width, height));
                                    Log.e("CALL","arrayList ;- ");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Release cursor resource
                    cursor.close();

                    // Once created, mediaItems stays the same list object and is cleared and
                    // refilled in place.
                    if (fragment.mediaItems == null) {
                        fragment.mediaItems = new ArrayList<>();
                    }
                    fragment.mediaItems.clear();
                    fragment.mediaItems.addAll(tempList);


                    ArrayList<MediaItem> mediaTempList = fragment.mediaItems;
                    Album album = null;


                    if (fragment.albums == null) {
                        fragment.albums = new ArrayList<>();
                    } else {
                        fragment.albums.clear();
                    }

                    // Group consecutive items of the same bucket into albums
                    String albumName = "";
                    // A new Album starts whenever the bucket name differs from the previous
                    // item's, using that item's path as the cover. Each album gets its items and
                    // count when the next album starts or after the loop. Buckets A, A, B give
                    // album A with count 2 and album B with count 1. TextUtils.equals treats two
                    // nulls as equal, so consecutive items without a bucket name share one album.
                    int itemCount = 0;
                    int position = 0;
                    ArrayList<MediaItem> albumItems = null;
                    while (position < mediaTempList.size()) {

                        String bucket = mediaTempList.get(position).bucketName;
                        if (!TextUtils.equals(albumName, bucket)) {
                            if (album != null) {
                                album.items = albumItems;
                                album.count = itemCount;
                            }
                            album = new Album(bucket, mediaTempList.get(position).path);
                            fragment.albums.add(album);
                            albumItems = new ArrayList<>();
                            itemCount = 0;
                            albumName = bucket;
                        }
                        itemCount++;
                        albumItems.add(mediaTempList.get(position));
                        position++;
                    }
                    // Closes the last album, which the loop leaves open; with no filtered items,
                    // albums stays empty.
                    if (album != null) {
                        album.items = albumItems;
                        album.count = itemCount;
                    }

                }

                // Sent after every load that passed the first interrupt check, even with a null
                // cursor, so UiHandler hides the progress bar.
                Message message = handler.obtainMessage();
                Log.e("CALL","Message 2 :- "+message);
                message.what = 2002;
                message.sendToTarget();

                if (Thread.interrupted()) {
                    return;
                }
            }
        }
    }
}
