/*
 * Activity-component entry point that PaymentWebViewActivityBase uses to inject a
 * WebView3dsPaymentActivity's fields.
 */
package ru.welnonix.feature.common.webview.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaymentWebViewEntryPoint {
    void injectWebView3dsPaymentActivity(WebView3dsPaymentActivity activity);
}
