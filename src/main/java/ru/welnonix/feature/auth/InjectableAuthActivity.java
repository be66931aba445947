/*
 * Runs Hilt field injection for the authentication activity as soon as a context is available. The
 * constructor registers a listener, the listener calls inject, and inject gets
 * AuthActivityComponent from this activity's generated component and injects the fields. A flag
 * limits this to a single run.
 */
package ru.welnonix.feature.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.welnonix.feature.base.BaseActivity;

public abstract class InjectableAuthActivity extends BaseActivity {

    /**
     * Stays false until the first inject call; any later call does nothing.
     */
    private boolean injected = false;

    InjectableAuthActivity() {
        super();
        // Registered in the constructor so the listener is in place before onCreate dispatches
        // context availability.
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

    // Injects the activity's dependencies only once, on the first available context
    @Override
    protected void inject() {
        if (!injected) {
            // Both casts assume this instance is an AuthenticationActivity that holds a generated
            // component; otherwise a ClassCastException is thrown.
            injected = true;
            ((AuthActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AuthenticationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
