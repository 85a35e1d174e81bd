// Stand-in for the Google Mobile Ads SDK's internal flag reader holder (obfuscated name).
package e.e.b.a.f.a;

public class b_2 {
    public static final b_2 d = new b_2();

    public final Flags c = new Flags();

    public static class Flags {
        /** Nothing overrides a flag, so its default holds. */
        public <T> T a(w2<T> flag) {
            return flag.a;
        }
    }
}
