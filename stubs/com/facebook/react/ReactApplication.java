// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
