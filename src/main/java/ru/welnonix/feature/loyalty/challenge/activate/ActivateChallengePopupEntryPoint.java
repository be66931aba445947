package ru.welnonix.feature.loyalty.challenge.activate;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Generated interface.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface ActivateChallengePopupEntryPoint {
  /**
   * Called at most once per popup instance, from the base fragment's guarded inject().
   */
  void inject(ActivateChallengePopup activateChallengePopup);
}
