// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
}
