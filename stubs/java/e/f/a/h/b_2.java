// Stand-in for the crop library's crop callback: the cropped bitmap, or the error, on the main thread.
package e.f.a.h;

import android.graphics.Bitmap;

public interface b_2 {
    void a(Throwable error);

    void b(Bitmap cropped);
}
