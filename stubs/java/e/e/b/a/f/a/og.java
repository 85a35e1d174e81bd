// Stand-in for the Google Mobile Ads SDK's internal native ad listener wrapper (obfuscated name).
package e.e.b.a.f.a;

import e.e.b.a.a.c0.b_2;

public class og {
    public og(b_2.c_2 listener) {
    }
}
