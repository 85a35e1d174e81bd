package ui.helpers;

/**
 * Single-method callback that hands one result back to the caller.
 */
public interface ResultCallback<T> {
    public void onResult(T result);
}
