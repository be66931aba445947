package ru.welnonix.feature.cart.details;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * CartDetailsBaseFragment.inject() casts to this. It must stay installed in this component.
 */
@InstallIn({c_2.class})
@GeneratedEntryPoint
public interface CartDetailsEntryPoint {
    void inject(CartDetailsStepFragment cartDetailsStepFragment);
}
