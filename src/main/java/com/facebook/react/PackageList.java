package com.facebook.react;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's autolinked React Native packages, one for each native node package in package.json
 * (React Native's tooling writes this class from them).
 */
public class PackageList {
    private final ReactNativeHost reactNativeHost;

    public PackageList(ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
    }

    public ArrayList<ReactPackage> getPackages() {
        // Each call builds a new mutable list, so a caller may add packages without changing later
        // results.
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new SplashScreenReactPackage()
        ));
    }
}
