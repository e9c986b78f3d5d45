// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react.bridge;

public interface ReadableMap {
    /** Null for a missing key. */
    String getString(String name);
}
