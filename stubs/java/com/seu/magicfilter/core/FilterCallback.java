// Stand-in for the filter engine's result callback.
package com.seu.magicfilter.core;

public interface FilterCallback {
    void onComplete(Object result);
}
