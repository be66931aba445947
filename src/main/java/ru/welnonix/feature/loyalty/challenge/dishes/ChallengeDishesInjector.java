package ru.welnonix.feature.loyalty.challenge.dishes;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Entry point the generated component uses to inject ChallengeDishesFragment.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface ChallengeDishesInjector {
  void inject(ChallengeDishesFragment fragment);
}
