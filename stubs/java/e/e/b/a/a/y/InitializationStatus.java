// Stand-in for the Google Mobile Ads SDK's InitializationStatus.
package e.e.b.a.a.y;

public class InitializationStatus {
}
