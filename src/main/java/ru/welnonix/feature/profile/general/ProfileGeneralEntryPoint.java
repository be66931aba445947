/*
 * Entry point on the fragment-level component; inject() casts the component to it to fill
 * ProfileGeneralFragment's fields.
 */
package ru.welnonix.feature.profile.general;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import components.FragmentLevelComponent;

@GeneratedEntryPoint
@InstallIn(FragmentLevelComponent.class)
public interface ProfileGeneralEntryPoint {
  void injectProfileGeneralFragment(ProfileGeneralFragment profileGeneralFragment);
}
