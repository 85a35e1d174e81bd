// Stand-in for the filter engine's holder of the renderer in use.
package com.seu.magicfilter.core;

import com.seu.magicfilter.widget.base.CameraRenderer;

public class CameraRenderHolder {
    public static CameraRenderer renderer;
}
