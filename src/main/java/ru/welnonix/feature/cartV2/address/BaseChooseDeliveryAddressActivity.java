/*
 * Runs Hilt member injection for ChooseDeliveryAddressActivity once a context is available. The
 * constructor registers a context-available listener, and that listener calls inject(). inject()
 * takes the activity component from this object and passes the object, cast to the subclass, to
 * ChooseDeliveryAddressActivityInjector.
 */
package ru.welnonix.feature.cartV2.address;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.welnonix.feature.base.BaseActivity;

public abstract class BaseChooseDeliveryAddressActivity extends BaseActivity {
    BaseChooseDeliveryAddressActivity() {

        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseChooseDeliveryAddressActivity.this.inject();
            }
        });
    }

    //region injector
    private boolean injected = false;
    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so later calls do nothing, even if this injection
            // throws. Both casts need the runtime object to be a GeneratedComponentManagerHolder
            // and a ChooseDeliveryAddressActivity, or they throw ClassCastException.
            injected = true;
            ((ChooseDeliveryAddressActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((ChooseDeliveryAddressActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    //endregion
}
