/*
 * Hilt entry point in the fragment component, through which the delivery-info dialog's fields are
 * injected.
 */
package ru.welnonix.feature.delivery.address.info;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface DeliveryInfoEntryPoint {
    void injectDeliveryInfoSlideDownDialog(DeliveryInfoSlideDownDialog deliveryInfoSlideDownDialog);
}
