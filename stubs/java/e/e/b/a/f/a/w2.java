// Stand-in for the Google Mobile Ads SDK's internal flag (obfuscated name).
package e.e.b.a.f.a;

public class w2<T> {
    /** The default value. */
    public final T a;

    public w2(T a) {
        this.a = a;
    }
}
