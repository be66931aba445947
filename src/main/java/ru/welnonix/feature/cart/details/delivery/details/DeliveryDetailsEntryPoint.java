package ru.welnonix.feature.cart.details.delivery.details;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * The fragment base casts its generated component to this type, so the component must include this
 * entry point.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface DeliveryDetailsEntryPoint {
   void injectFragment(CartDetailStepDeliveryFragment fragment);
}
