/*
 * Injects a WebView3dsPaymentActivity's fields once, when its context becomes available. It casts
 * this instance to GeneratedComponentManagerHolder and calls PaymentWebViewEntryPoint on the
 * component.
 */
package ru.welnonix.feature.common.webview.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PaymentWebViewActivityBase extends BaseActivity {
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the activity is created.
     */
    PaymentWebViewActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PaymentWebViewActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so a second call does nothing. The casts need this
        // instance to be both a component holder and a WebView3dsPaymentActivity.
        if (!this.injected) {
            this.injected = true;
            ((PaymentWebViewEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWebView3dsPaymentActivity((WebView3dsPaymentActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
