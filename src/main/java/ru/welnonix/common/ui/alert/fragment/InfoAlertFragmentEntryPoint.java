/*
 * Hilt entry point in the fragment component with one method that injects an InfoAlertFragment's
 * members.
 */
package ru.welnonix.common.ui.alert.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InfoAlertFragmentEntryPoint {
    void injectInfoAlertFragment(InfoAlertFragment infoAlertFragment);
}
