// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react.bridge;

/** Implemented by the JS side, which awaits the result of a native call. */
public interface Promise {
    void resolve(Object value);

    /**
     * React Native's Promise also has reject overloads that take a code and a message.
     */
    void reject(Throwable throwable);
}
