/*
 * Hilt entry point in the fragment component; ActivateChallengeBaseFragment casts its component to
 * this to fill an ActivateChallengePopup's fields.
 */
package ru.welnonix.feature.loyalty.challenge.activate;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Generated interface.
 */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ActivateChallengePopupEntryPoint {
  void inject(ActivateChallengePopup activateChallengePopup);
}
