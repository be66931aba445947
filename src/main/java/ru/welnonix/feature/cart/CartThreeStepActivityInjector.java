/*
 * Entry point installed in the Hilt ActivityComponent; BaseCartThreeStepActivity casts its
 * generated component to this type to inject a CartThreeStepActivity.
 */
package ru.welnonix.feature.cart;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {ActivityComponent.class})
public interface CartThreeStepActivityInjector {
  void injectCartThreeStepActivity(CartThreeStepActivity cartThreeStepActivity);
}
