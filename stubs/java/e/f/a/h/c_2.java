// Stand-in for the crop library's load callback: an image that could not be loaded (a) or is
// now shown (b), on the main thread.
package e.f.a.h;

public interface c_2 {
    void a(Throwable error);

    void b();
}
