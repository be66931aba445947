package ru.welnonix.feature.loyalty.challenge.list;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Entry point the generated component uses to inject ChallengesRootFragment.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface ChallengesRootInjector {
  void inject(ChallengesRootFragment fragment);
}
