// Stand-in for the filter engine's read-back task: hands the renderer's current bitmap to the callback.
package com.seu.magicfilter.widget;

import com.seu.magicfilter.core.FilterCallback;

public class GLQueueTask implements Runnable {
    public final MagicImageView view;
    public final FilterCallback callback;

    public GLQueueTask(MagicImageView view, FilterCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete(view.getBitmap());
    }
}
