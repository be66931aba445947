/*
 * Injects StoriesActivity through Hilt as soon as it has a context. The constructor registers a
 * context-available listener that calls inject. inject looks up the activity's component and
 * passes the activity to StoriesActivityEntryPoint.
 */
package ru.welnonix.feature.loyalty.main.story;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

public abstract class StoriesActivityBase extends BaseActivity {
    private boolean injected = false;

    StoriesActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                StoriesActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Guarded by this flag, injection runs at most once, no matter how many times inject is
        // called.
        if (!this.injected) {
            this.injected = true;
            ((StoriesActivityEntryPoint) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((StoriesActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
