package ui.helpers;

/**
 * Single-method callback that hands one untyped result back to the caller.
 */
public interface ResultCallback {
    public void onResult(Object result);
}
