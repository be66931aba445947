/*
 * Hilt entry point in the activity component through which the base activity injects
 * ChooseDeliveryAddressActivity's members.
 */
package ru.welnonix.feature.cartV2.address;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)

public interface ChooseDeliveryAddressActivityInjector {

    void injectActivity(ChooseDeliveryAddressActivity activity);
}
