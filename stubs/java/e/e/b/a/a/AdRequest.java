// Stand-in for the Google Mobile Ads SDK's AdRequest: the real-named form of f_2.
package e.e.b.a.a;

public class AdRequest extends f_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends f_2.a_2 {
    }
}
