/*
 * Injects MainActivity's dependencies once, as soon as the activity first gets a context. The
 * constructor registers a context-available listener that calls inject(). inject() takes the
 * MainActivityInjector from the generated component and hands it this activity cast to
 * MainActivity.
 */
package ru.welnonix.feature.common.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

public abstract class HiltMainActivity extends BaseActivity {
    /**
     * Set before the injector runs, so a repeated callback or direct call skips injection even if
     * the first attempt threw.
     */
    private boolean injected = false;
    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    HiltMainActivity() {
        initOnContextAvailable();
    }
    // Dependencies are injected as soon as the activity gets its context
    private void initOnContextAvailable() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            MainActivityInjector injector = ((MainActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
            // Casting to MainActivity makes any other subclass fail here at runtime.
            MainActivity mainActivity = (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectActivity(mainActivity);
        }
    }
}
