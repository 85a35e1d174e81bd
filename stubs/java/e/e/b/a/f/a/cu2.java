// Stand-in for the Google Mobile Ads SDK's internal client factory (obfuscated name).
package e.e.b.a.f.a;

public class cu2 {
}
