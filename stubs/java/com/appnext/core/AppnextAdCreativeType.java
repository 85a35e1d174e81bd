// Stand-in for the Appnext SDK's AppnextAdCreativeType.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC, VIDEO
}
