// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react.uimanager;

import android.view.View;

/**
 * Declares none of React Native's abstract methods, such as createViewInstance.
 */
public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
}
