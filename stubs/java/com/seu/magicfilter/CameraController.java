// Stand-in for the filter engine's controller: the engine instance, its beauty level and its setup,
// and the camera device, whose frames are its own plain ones.
package com.seu.magicfilter;

import android.graphics.Bitmap;

import com.seu.magicfilter.widget.MagicImageView;

import com.seu.magicfilter.core.CameraRenderHolder;

public class CameraController {
    private static CameraController instance;

    public int beautyLevel;

    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    /** Records the level; this stand-in renders no beauty effect. */
    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    /** The camera device stand-in: a plain black frame of the asked size. */
    public Bitmap takePicture(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF000000);
        return frame;
    }

    /** Hands an image view to the engine as its renderer. */
    public static class FilterSession {
        public void attach(MagicImageView view) {
            CameraRenderHolder.renderer = view;
            getInstance();
        }
    }
}
