// Stand-in for the filter engine's image view (a GL view in the library): keeps and shows its bitmap, runs queued tasks in order.
package com.seu.magicfilter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.seu.magicfilter.widget.base.CameraRenderer;

public class MagicImageView extends CameraRenderer {
    /** One worker stands in for the GL thread, so queued tasks run in order off the UI thread. */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "magic-queue");
        thread.setDaemon(true);
        return thread;
    });

    /** The pixels of the bitmap last set, for the beauty engine. */
    public ByteBuffer l;
    private volatile Bitmap bitmap;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            l = null;
        } else {
            ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(pixels);
            pixels.rewind();
            l = pixels;
        }
        super.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void queueEvent(Runnable task) {
        // Tasks from every view share one static worker here, unlike GLSurfaceView.queueEvent,
        // which runs them on that view's own GL thread.
        QUEUE.execute(task);
    }

    /** Drops the kept bitmap and pixels; the view stays usable. */
    public void e() {
        bitmap = null;
        l = null;
    }
}
