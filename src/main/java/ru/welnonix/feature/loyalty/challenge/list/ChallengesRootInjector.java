/*
 * Declares the fragment-component entry point that injects the challenge list root fragment's
 * fields on attach.
 */
package ru.welnonix.feature.loyalty.challenge.list;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChallengesRootInjector {
  void inject(ChallengesRootFragment fragment);
}
