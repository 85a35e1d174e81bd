// Stand-in for the Google Mobile Ads SDK's object wrapper (obfuscated name).
package e.e.b.a.d;

public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
