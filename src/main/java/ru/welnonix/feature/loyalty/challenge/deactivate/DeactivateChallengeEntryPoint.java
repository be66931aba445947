/*
 * Hilt entry point in the fragment component; DeactivateChallengeBaseDialog casts its component to
 * this to fill a DeactivateChallengeSlideDownDialog's fields.
 */
package ru.welnonix.feature.loyalty.challenge.deactivate;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Generated interface.
 */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DeactivateChallengeEntryPoint {
  void inject(DeactivateChallengeSlideDownDialog deactivateChallangeSlideDownDialog);
}
