// Stand-in for the filter engine's result callback.
package lib.magic.engine.core;

public interface FilterCallback {
    void onComplete(Object result);
}
