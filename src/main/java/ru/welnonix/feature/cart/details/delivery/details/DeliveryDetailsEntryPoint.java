/*
 * Hilt entry point in the fragment component; the delivery fragment base class casts its component
 * to this type to inject CartDetailStepDeliveryFragment's fields.
 */
package ru.welnonix.feature.cart.details.delivery.details;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DeliveryDetailsEntryPoint {
   void injectFragment(CartDetailStepDeliveryFragment fragment);
}
