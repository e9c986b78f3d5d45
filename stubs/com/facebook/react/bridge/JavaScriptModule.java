// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react.bridge;

/** A module of the JS side; calls to it are kept by the React context. */
public interface JavaScriptModule {
}
