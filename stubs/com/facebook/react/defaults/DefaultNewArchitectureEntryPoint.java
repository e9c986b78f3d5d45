// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react.defaults;

/** The new architecture is never loaded here, so Fabric stays off. */
public class DefaultNewArchitectureEntryPoint {
    public static boolean getFabricEnabled() {
        return false;
    }
}
