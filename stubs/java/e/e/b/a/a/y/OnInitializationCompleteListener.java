// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener.
package e.e.b.a.a.y;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
