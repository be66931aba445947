/*
 * Entry point on the view component; DeliveryWidgetLayout.inject() casts its component to this
 * type and passes itself in.
 */
package ru.welnonix.feature.delivery.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ViewComponent;

@GeneratedEntryPoint
@InstallIn({ViewComponent.class})
public interface DeliveryWidgetInjector {
  void inject(ChangeDeliveryTypeWidget changeDeliveryTypeWidget);
}
