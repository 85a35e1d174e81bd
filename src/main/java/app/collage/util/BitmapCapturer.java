/*
 * Loads photos at a bounded size, either directly or on a single background thread with delivery
 * on the main thread. It also turns views into bitmaps that can be scaled and written to a public
 * Pictures subfolder. decodeBitmap does all the decoding; loadBitmap, load and process call it
 * unchanged. loadBitmapAsync and loadAsync wrap it in runAsync, whose Future lets a screen drop a
 * result it no longer needs. getInstance creates one shared instance the first time it is called,
 * so all async work goes through one queue.
 */
package app.collage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import ui.helpers.ResultCallback;

/**
 * Bitmap work for the editors: bounded decoding (also off the UI thread), view capture, scaling
 * and saving into the app's folder under Pictures.
 */
public class BitmapCapturer {

    public static final String FOLDER = "Candy Beauty Selfie Live Camera";

    public static BitmapCapturer instance;
    // One worker: two threads decoding their first bitmaps at once crash the native graphics
    // runtime the app runs on under Robolectric.
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BitmapCapturer getInstance() {
        if (instance == null) {
            instance = new BitmapCapturer();
        }
        return instance;
    }

    /**
     * Decodes the file with its aspect ratio kept, no larger than maxWidth x maxHeight. Returns null
     * when the file is not a readable image.
     */
    public Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while halving again still leaves both sides at least the bound. A
        // 4000x3000 file with bounds 1000x1000 stops at 2, because 4 would give a height of 750
        // px.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Sampling only reaches powers of two, so the decoded bitmap can still be larger than the
        // bounds.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap, or one already within the bounds, is returned as decoded.
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        // To finish the example, 2000x1500 scales by min(0.5, 0.667) = 0.5 to 1000x750, and the
        // larger bitmap is then recycled.
        Bitmap scaled = scaleToFit(bitmap, maxWidth, maxHeight);
        bitmap.recycle();
        return scaled;
    }

    public Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        return decodeBitmap(path, maxWidth, maxHeight);
    }

    public Bitmap load(String path, int maxWidth, int maxHeight) {
        return decodeBitmap(path, maxWidth, maxHeight);
    }

    public Bitmap process(String path, int maxWidth, int maxHeight) {
        return decodeBitmap(path, maxWidth, maxHeight);
    }

    /** Decodes the file on the worker thread, as runAsync says. */
    public Future<?> loadBitmapAsync(final ResultCallback callback, final String path, final int maxWidth, final int maxHeight) {
        return runAsync(callback, () -> decodeBitmap(path, maxWidth, maxHeight));
    }

    /**
     * As loadBitmapAsync, and a photo smaller than maxWidth x maxHeight on both sides is scaled up
     * to fit them, as CollageFragment.refreshItemBitmap does with a photo it loads.
     */
    public Future<?> loadAsync(ResultCallback callback, String path, int maxWidth, int maxHeight) {
        return runAsync(callback, () -> {
            Bitmap bitmap = decodeBitmap(path, maxWidth, maxHeight);
            // The bitmap is scaled up only when both sides are short. With bounds 1000x1000,
            // 500x300 becomes 1000x600, while 1000x400 is left as it is.
            return bitmap != null && bitmap.getWidth() < maxWidth && bitmap.getHeight() < maxHeight ? scaleToFit(bitmap, maxWidth, maxHeight) : bitmap;
        });
    }

    /**
     * Makes the bitmap on a worker thread and hands it, or null, to the callback on the UI thread.
     * Once the returned task is cancelled the callback is not called.
     */
    public Future<?> runAsync(final ResultCallback callback, Callable<Bitmap> work) {
        // The handler runs on the main looper, so callbacks run on the UI thread whatever thread
        // calls runAsync.
        final Handler handler = new Handler(Looper.getMainLooper());
        FutureTask<Bitmap> task = new FutureTask<Bitmap>(work) {
            // Also set when the decode has already finished but its result is not yet delivered.
            volatile boolean cancelled;

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // The flag is set before super.cancel, which runs done(), so the runnable that
                // done() posts already sees it.
                cancelled = true;
                return super.cancel(mayInterruptIfRunning);
            }

            @Override
            protected void done() {
                handler.post(() -> {
                    if (cancelled) {
                        return;
                    }
                    Bitmap bitmap = null;
                    try {
                        // Exceptions from the work are logged and become a null result. The
                        // callback therefore runs once for every task that is not cancelled, with
                        // either a bitmap or null.
                        bitmap = get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onResult(bitmap);
                });
            }
        };
        // The single worker runs tasks one at a time, in the order they are submitted.
        executor.execute(task);
        return task;
    }

    /**
     * Draws the view into a bitmap of its size; null while the view has no size.
     */
    public Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is drawn as it currently stands; no new measure or layout is done.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Bitmap capture(View view) {
        return captureView(view);
    }

    /**
     * Scales up or down to fit inside width x height, keeping the aspect ratio.
     */
    public Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        // Uses the smaller of the two ratios, so one side meets its bound and the other stays
        // within its bound.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public File getSaveFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
    }

    /**
     * Writes the bitmap into the save folder, as PNG for a ".png" name and JPEG otherwise; a null
     * name gets a time-stamped one. Returns the file's absolute path, or null on failure.
     */
    public String saveBitmap(Bitmap bitmap, String name) {
        File folder = getSaveFolder();
        // The result of mkdirs is not checked; a missing folder surfaces below as an IOException
        // and a null return.
        folder.mkdirs();
        if (name == null) {
            name = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        // An existing file with the same name is overwritten.
        File file = new File(folder, name);
        // The extension is checked case-insensitively, so "A.PNG" is saved as PNG.
        boolean png = name.toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality of 95 matters only for JPEG; PNG compression is lossless and ignores it.
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
