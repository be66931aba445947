/*
 * Runs Hilt member injection for AllCrownDishesActivity once a context is available. The
 * constructor registers a listener that calls inject(). inject() casts this object to
 * GeneratedComponentManagerHolder, takes its component as AllCrownDishesActivityInjector and
 * passes itself, cast to the subclass, to injectActivity.
 */
package ru.welnonix.feature.cartV2.all_crown_dishes;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.welnonix.feature.base.BaseActivity;

public abstract class BaseAllCrownDishesActivity extends BaseActivity {
    BaseAllCrownDishesActivity() {

        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseAllCrownDishesActivity.this.inject();
            }
        });
    }

    //region injector
    private boolean injected = false;
    @Override
    protected void inject() {
        if (!injected) {
            // Setting the flag first makes every later call a no-op, even if injection throws. A
            // runtime object of another type makes the casts throw ClassCastException.
            injected = true;
            ((AllCrownDishesActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((AllCrownDishesActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    //endregion
}
