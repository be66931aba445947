/*
 * Declares the Dagger Hilt entry point, in the fragment component, through which an
 * AuthConfirmCodeFragment receives its field injections.
 */
package ru.welnonix.feature.auth.confirm;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthConfirmCodeEntryPoint {
  void injectFragment(AuthConfirmCodeFragment authconfirmcodeFragment);
}
