// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);
}
