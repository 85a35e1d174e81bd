// Stand-in for androidx.activity.OnBackPressedDispatcher: a() (onBackPressed) runs the activity's
// default back action without calling the activity's onBackPressed().
package androidx.activity;

public class OnBackPressedDispatcher {

    final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * Runs only the fallback; androidx first offers the press to enabled callbacks.
     */
    public void a() {
        fallback.run();
    }
}
