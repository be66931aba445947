package ru.welnonix.feature.loyalty.challenge.deactivate;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Generated interface.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface DeactivateChallengeEntryPoint {
  /**
   * Invoked at most once per dialog, from the base dialog's guarded inject().
   */
  void inject(DeactivateChallengeSlideDownDialog deactivateChallangeSlideDownDialog);
}
