/*
 * Hilt entry point on the fragment component that runs member injection on a
 * DeliveryAddAddressFragment when its base fragment attaches.
 */
package ru.welnonix.feature.delivery.address.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@GeneratedEntryPoint
public interface DeliveryAddAddressComponentEntryPoint {

   void injectDeliveryAddAddressFragment(DeliveryAddAddressFragment fragment);
}
