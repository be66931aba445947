package ru.welnonix.feature.cart.details.take_out;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Hilt entry point that the generated component implements to inject this fragment.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface CartDetailsStepTakeOutFragmentInjector {
  void inject(CartDetailsStepTakeOutFragment fragment);
}
