// Stand-in for the Google Mobile Ads SDK's internal empty loader delegate (obfuscated name).
package e.e.b.a.f.a;

public class z1 {
}
