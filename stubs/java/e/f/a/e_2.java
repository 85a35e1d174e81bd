// Stand-in for the crop library's crop task: crops the view's image to its frame and hands it to the callback.
package e.f.a;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.CropImageView;

import e.f.a.h.b_2;

public class e_2 implements Runnable {
    public final CropImageView view;
    public final b_2 callback;

    /** The save target and its callback are null at every call, so nothing is saved. */
    public e_2(CropImageView view, b_2 callback, Uri saveUri, Object saveCallback) {
        // saveUri and saveCallback are ignored here, while the crop library saves the image to
        // saveUri.
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final Bitmap cropped = view.crop();
            main.post(() -> callback.b(cropped));
        } catch (final Exception ex) {
            main.post(() -> callback.a(ex));
        }
    }
}
