package ru.welnonix.feature.auth.restart;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.a_2;

/**
 * BaseRestartAuthorizationActivity casts its generated component to this interface to inject
 * itself.
 */
@GeneratedEntryPoint
@InstallIn(a_2.class)
public interface RestartAuthorizationEntryPoint {
  void injectActivity(RestartAuthorizationActivity restartauthorizationActivity);
}
