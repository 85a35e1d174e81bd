// Stand-in for the Google Mobile Ads SDK's internal client registry (obfuscated name).
package e.e.b.a.f.a;

public class eu2 {
    public static final eu2 g = new eu2();

    public final cu2 b = new cu2();
}
