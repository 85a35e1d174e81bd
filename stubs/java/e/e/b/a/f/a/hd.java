// Stand-in for the Google Mobile Ads SDK's internal mediation adapter creator (obfuscated name).
package e.e.b.a.f.a;

public class hd {
}
