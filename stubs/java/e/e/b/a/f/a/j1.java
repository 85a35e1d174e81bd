// Stand-in for the Google Mobile Ads SDK's internal ad request builder (obfuscated name).
package e.e.b.a.f.a;

import java.util.HashSet;
import java.util.Set;

public class j1 {
    /** Test device ids. */
    public final Set<String> d = new HashSet<>();
}
