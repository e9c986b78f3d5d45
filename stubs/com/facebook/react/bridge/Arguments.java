// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {
    /** A plain map that JS and native code both read and write. */
    public static WritableMap createMap() {
        // React Native returns a WritableNativeMap here.
        return new JavaOnlyMap();
    }

    private static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
        @Override
        public String getString(String name) {
            return (String) get(name);
        }

        @Override
        public void putString(String key, String value) {
            put(key, value);
        }
    }
}
