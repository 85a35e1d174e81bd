// Stand-in for the Google Mobile Ads SDK's internal native ad options (obfuscated name).
package e.e.b.a.f.a;

public class i5 {
    public i5(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages, int adChoicesPlacement, l2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
