/*
 * Declares the Hilt entry point, installed in the fragment component, that injects members into
 * the payment step fragment.
 */
package ru.welnonix.feature.cart.pay;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CartPayStepEntryPoint {
   void injectCartPayStep(CartPayStepFragment cartPayStepFragment);
}
