/*
 * Base activity that waits to inject its dependencies until a context is available. The
 * constructor registers an OnContextAvailableListener whose callback calls inject(). inject()
 * casts this to GeneratedComponentManagerHolder, casts its generated component to
 * CartThreeStepActivityInjector and injects this as a CartThreeStepActivity.
 */
package ru.welnonix.feature.cart;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseCartThreeStepActivity extends BaseActivity {

    private boolean injected = false;

    BaseCartThreeStepActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag lets only the first call inject, whether that call comes from the listener or
        // from another caller of this override.
        if (!injected) {
            injected = true;
            // This cast is safe if this class is only used for activities.
            CartThreeStepActivityInjector injector = (CartThreeStepActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent();
            injector.injectCartThreeStepActivity(UnsafeCasts.<CartThreeStepActivity>unsafeCast(this));
        }
    }
}
