// Stand-in for the Google Mobile Ads SDK's internal ad listener wrapper (obfuscated name).
package e.e.b.a.f.a;

import e.e.b.a.a.c_2;

public class zs2 {
    public final c_2 a;

    public zs2(c_2 adListener) {
        this.a = adListener;
    }
}
