// Stand-in for the filter engine's holder of the renderer in use.
package lib.magic.engine.core;

import lib.magic.engine.widget.base.CameraRenderer;

public class CameraRenderHolder {
    public static CameraRenderer renderer;
}
