/* Stand-in for the app's native image library (libNativeImageProcessor.so): PhotoEditFragment only loads it. */
