/*
 * Injects a WebViewActivity's fields once, when the activity's context becomes available. It does
 * this by reading the component from this instance and calling WebViewEntryPoint on it.
 */
package ru.welnonix.feature.common.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WebViewActivityBase extends BaseActivity {

    private boolean injected = false;

    /**
     * The listener is registered during construction, so it is in place before the activity is
     * created.
     */
    WebViewActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set first, so a second call returns without injecting again.
            injected = true;
            // This instance must also be a GeneratedComponentManagerHolder whose component
            // implements WebViewEntryPoint, and it must be a WebViewActivity. Otherwise these
            // casts throw ClassCastException.
            WebViewEntryPoint entryPoint = (WebViewEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            entryPoint.injectWebViewActivity((WebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
