/*
 * Entry point installed in the activity component. WebViewActivityBase uses it to inject a
 * WebViewActivity's fields.
 */
package ru.welnonix.feature.common.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WebViewEntryPoint {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
