/*
 * Hilt entry point in the fragment component that ChallengeCompleteBaseDialog casts its component
 * to when filling a ChallengeCompleteSlideDownDialog's fields.
 */
package ru.welnonix.feature.loyalty.challenge.complete;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Generated interface.
 */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ChallengeCompleteEntryPoint {
  void inject(ChallengeCompleteSlideDownDialog challengeCompleteSlideDownDialog);
}
