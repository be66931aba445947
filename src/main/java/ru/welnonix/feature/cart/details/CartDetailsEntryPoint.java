/*
 * Hilt entry point in the fragment component. CartDetailsBaseFragment casts its generated
 * component to this type to inject CartDetailsStepFragment.
 */
package ru.welnonix.feature.cart.details;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface CartDetailsEntryPoint {
    void inject(CartDetailsStepFragment cartDetailsStepFragment);
}
