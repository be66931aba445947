package ru.welnonix.feature.auth.confirm;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * BaseAuthConfirmCodeFragment.inject casts its generated component to this interface to inject
 * itself.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface AuthConfirmCodeEntryPoint {
  void injectFragment(AuthConfirmCodeFragment authconfirmcodeFragment);
}
