// Stand-in for the filter engine's controller: the engine instance, its beauty level and its setup.
package lib.magic.engine;

import com.seu.magicfilter.widget.MagicImageView;

import lib.magic.engine.core.CameraRenderHolder;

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

    /** Hands an image view to the engine as its renderer. */
    public static class FilterSession {
        public void attach(MagicImageView view) {
            CameraRenderHolder.renderer = view;
            getInstance();
        }
    }
}
