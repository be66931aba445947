/*
 * Injects AlriNoDialogActivity's dependencies once, from a context-available listener registered
 * in the constructor. inject() takes the AlriNoDialogActivityInjector from the generated component
 * and gives it this activity.
 */
package ru.welnonix.feature.common.tech_work;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

/**
 * inject() casts this instance to AlriNoDialogActivity, so any other subclass fails at runtime.
 */
public abstract class HiltAlriNoDialogActivity extends BaseActivity {
    /**
     * Set before the injector runs, so a later call skips injection even if the first attempt
     * threw.
     */
    private boolean injected = false;

    /**
     * Package-private, limiting subclasses to this package.
     */
    HiltAlriNoDialogActivity() {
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
            // This class does not itself declare GeneratedComponentManagerHolder, so the runtime
            // type must supply generatedComponent() or the cast fails.
            AlriNoDialogActivityInjector injector = ((AlriNoDialogActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
            AlriNoDialogActivity alriNoDialogActivity = (AlriNoDialogActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectActivity(alriNoDialogActivity);
        }
    }
}
