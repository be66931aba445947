/*
 * Static helper that stores a presenter provider in a WebView3dsPaymentActivity's
 * presenterProvider field, replacing any earlier value.
 */
package ru.welnonix.feature.common.webview.payment;

public abstract class WebView3dsPaymentInjector {

    public static void injectPresenterProvider(WebView3dsPaymentActivity webView3dsPaymentActivity, javax.inject.Provider presenterProvider) {
        webView3dsPaymentActivity.presenterProvider = presenterProvider;
    }
}
