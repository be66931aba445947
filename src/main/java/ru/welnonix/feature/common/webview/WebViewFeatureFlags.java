/*
 * Static switch for the web view feature; its check always returns true.
 */
package ru.welnonix.feature.common.webview;

public abstract class WebViewFeatureFlags {

    public static boolean isWebViewEnabled() {
        return true;
    }
}
