/*
 * Declares the Hilt entry point, installed in the fragment component, that injects members into
 * the my-order step fragment.
 */
package ru.welnonix.feature.cart.my_order;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CartMyOrderStepEntryPoint {
   void injectCartMyOrderStep(CartMyOrderStepFragment cartMyOrderStepFragment);
}
