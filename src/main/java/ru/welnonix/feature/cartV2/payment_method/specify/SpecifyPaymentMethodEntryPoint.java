/*
 * Hilt entry point installed in the activity component; HiltSpecifyPaymentMethodActivity.inject()
 * calls it to fill SpecifyPaymentMethodActivity's injected members.
 */
package ru.welnonix.feature.cartV2.payment_method.specify;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SpecifyPaymentMethodEntryPoint {
  void injectSpecifyPaymentMethodActivity(SpecifyPaymentMethodActivity activity);
}
