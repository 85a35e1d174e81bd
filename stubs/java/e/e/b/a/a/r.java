// Stand-in for a Google Mobile Ads SDK holder class (obfuscated name) and its callback.
package e.e.b.a.a;

public class r {
    public abstract static class a_2 {
        public void a() {
        }
    }
}
