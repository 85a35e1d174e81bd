// Stand-in for the Google Mobile Ads SDK's internal video options parcel (obfuscated name).
package e.e.b.a.f.a;

import e.e.b.a.a.s;

public class l2 {
    public l2(s videoOptions) {
    }
}
