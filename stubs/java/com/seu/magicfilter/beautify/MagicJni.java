// Stand-in for the beauty engine's native bridge (no native library ships): beauty setup does nothing.
package com.seu.magicfilter.beautify;

import java.nio.ByteBuffer;

public class MagicJni {
    public static void jniInitMagicBeautify(ByteBuffer pixels) {
    }
}
