// Stand-in for the crop library's view: shows a bitmap with a crop frame of the chosen ratio, rotates and crops it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {

    /** Frame ratios; FREE takes the whole image. */
    public enum b_2 {
        FREE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int ratioW;
        final int ratioH;

        b_2(int ratioW, int ratioH) {
            this.ratioW = ratioW;
            this.ratioH = ratioH;
        }
    }

    /** Rotation steps. */
    public enum c_2 {
        ROTATE_M90D(-90), ROTATE_90D(90);

        final int degrees;

        c_2(int degrees) {
            this.degrees = degrees;
        }
    }

    /** Runs the load and crop work off the main thread. */
    public final ExecutorService P = Executors.newSingleThreadExecutor();

    private final Paint framePaint = new Paint();
    /** The bitmap as given, and as shown after rotation. */
    private Bitmap source;
    private volatile Bitmap shown;
    private int rotation;
    private volatile int ratioW;
    private volatile int ratioH;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        shown = bitmap;
        rotation = 0;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return shown;
    }

    public void setCropMode(b_2 mode) {
        x(mode.ratioW, mode.ratioH);
    }

    /** A custom frame ratio w:h. */
    public void x(int w, int h) {
        ratioW = w;
        ratioH = h;
        invalidate();
    }

    /** Rotates the shown image by the step. */
    public void w(c_2 step) {
        if (source == null) {
            return;
        }
        rotation = (rotation + step.degrees + 360) % 360;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        shown = rotation == 0 ? source : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        super.setImageBitmap(shown);
    }

    /** Decodes the image at uri off the main thread and shows it; the callback hears either way. */
    public void A(final Uri uri, final e.f.a.h.c_2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        P.submit(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                final Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + uri);
                }
                main.post(() -> {
                    setImageBitmap(bitmap);
                    callback.b();
                });
            } catch (final Exception ex) {
                main.post(() -> callback.a(ex));
            }
        });
    }

    /** The frame in pixels of the shown image: the largest centred rect of the ratio. */
    public Rect frame(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int w = ratioW;
        int h = ratioH;
        // FREE gives the whole image here, while in the library FREE lets the user drag the frame
        // to any shape.
        if (w <= 0 || h <= 0) {
            return new Rect(0, 0, width, height);
        }
        int frameW = width;
        int frameH = (int) ((long) width * h / w);
        if (frameH > height) {
            frameH = height;
            frameW = (int) ((long) height * w / h);
        }
        // The frame is always centred because this stub has no touch handling, so it cannot be
        // moved or resized as in the library.
        int left = (width - frameW) / 2;
        int top = (height - frameH) / 2;
        return new Rect(left, top, left + frameW, top + frameH);
    }

    /** The shown image cut to the frame. */
    public Bitmap crop() {
        Bitmap bitmap = shown;
        Rect frame = frame(bitmap);
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = shown;
        if (bitmap == null) {
            return;
        }
        // Draws only the outline, without the library's dimmed overlay, handles or guide lines.
        RectF rect = new RectF(frame(bitmap));
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(rect, framePaint);
    }
}
