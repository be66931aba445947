package ru.welnonix.feature.loyalty.challenge.complete;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Generated interface.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface ChallengeCompleteEntryPoint {
  /**
   * Invoked at most once per dialog, from the base dialog's guarded inject().
   */
  void inject(ChallengeCompleteSlideDownDialog challengeCompleteSlideDownDialog);
}
