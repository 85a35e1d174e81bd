/*
 * Each adjustment builds a 4x5 colour matrix and passes it to apply, which draws the source
 * through a ColorMatrixColorFilter onto a new bitmap of the same size. Each matrix row gives one
 * output channel from R, G, B and A plus an offset on the 0 to 255 scale. The alpha row is always
 * 0, 0, 0, 1, 0, so alpha passes through unchanged.
 */
package lib.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Colour adjustments for the photo editor. Each returns a new bitmap, leaves its source as it
 * is, and gives the source's look back at its default value.
 */
public class ImageFilters {

    /**
     * Adds value to red, green and blue; 0 changes nothing.
     */
    public static Bitmap applyBrightness(int value, Bitmap src) {
        return apply(src, new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0}));
    }

    /**
     * Stretches the colours away from mid grey by the factor value; 1 changes nothing.
     */
    public static Bitmap applyContrast(int value, Bitmap src) {
        // The offset keeps mid grey fixed. For value 2, a channel of 128 becomes 2 * 128 + 128 *
        // (1 - 2) = 128, while 200 becomes 400 - 128 = 272, which the filter clamps to 255.
        float shift = 128f * (1 - value);
        return apply(src, new ColorMatrix(new float[]{
                value, 0, 0, 0, shift,
                0, value, 0, 0, shift,
                0, 0, value, 0, shift,
                0, 0, 0, 1, 0}));
    }

    /**
     * Saturation factor: 0 is grey, 1 changes nothing, higher is more vivid.
     */
    public static Bitmap applySaturation(Bitmap src, int level) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(level);
        return apply(src, matrix);
    }

    /**
     * Tints toward the colour (red, green, blue), each 0 to 1, with strength level / 255; level 0
     * changes nothing.
     */
    public static Bitmap applyColorLevels(int level, float red, float green, float blue, Bitmap src) {
        // At level 255, strength is 1 and keep is 0, so every pixel becomes the tint colour. At
        // level 51, strength is 0.2, so 80% of each channel is kept and 0.2 * red * 255 is added
        // to red.
        float strength = level / 255f;
        float keep = 1 - strength;
        return apply(src, new ColorMatrix(new float[]{
                keep, 0, 0, 0, strength * red * 255,
                0, keep, 0, 0, strength * green * 255,
                0, 0, keep, 0, strength * blue * 255,
                0, 0, 0, 1, 0}));
    }

    public static Bitmap apply(Bitmap src, ColorMatrix matrix) {
        // The result is always ARGB_8888, whatever the source's config, and is drawn from the
        // origin so the filtered source covers it.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        return result;
    }
}
