// Stand-in for the image-loading library: decodes a file path or URL off the main thread into an ImageView.
package e.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "image-decoder");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request of each view (read and written on the main thread); older answers are dropped. */
    private static final Map<ImageView, b_2> LATEST = new WeakHashMap<>();

    public String source;
    public int placeholder;
    public int width;
    public int height;

    public static b_2 e(Context context) {
        return new b_2();
    }

    /** The file path or http(s) URL to show. */
    public b_2 k(String source) {
        this.source = source;
        return this;
    }

    /** Shown at once, and kept when loading fails. */
    public b_2 h(int placeholderRes) {
        this.placeholder = placeholderRes;
        return this;
    }

    /** Decode no larger than needed for w x h. */
    public b_2 g(int w, int h) {
        this.width = w;
        this.height = h;
        return this;
    }

    public void w(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        LATEST.put(view, this);
        final int w = width > 0 ? width : view.getWidth();
        final int h = height > 0 ? height : view.getHeight();
        final Handler main = new Handler(Looper.getMainLooper());
        DECODER.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode(source, w, h);
            } catch (Exception ex) {
                bitmap = null;
            }
            if (bitmap == null) {
                return;
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (LATEST.get(view) == this) {
                    LATEST.remove(view);
                    view.setImageBitmap(result);
                }
            });
        });
    }

    static Bitmap decode(String source, int w, int h) throws IOException {
        if (source == null) {
            return null;
        }
        boolean remote = source.startsWith("http://") || source.startsWith("https://");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = remote ? new URL(source).openStream() : new FileInputStream(source)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        byte[] data = bytes.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (w > 0 && h > 0 && options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int degrees = exifRotation(data);
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    static int exifRotation(byte[] data) {
        try {
            switch (new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException ex) {
            return 0;
        }
    }
}
