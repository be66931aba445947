/*
 * Hilt entry point in FragmentComponent that ProfileFragmentHiltBase casts its component to when
 * injecting ProfileFragment.
 */
package ru.welnonix.feature.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ProfileFragmentEntryPoint {
    void injectProfileFragment(ProfileFragment fragment);
}
