package ru.welnonix.feature.lifeline.popup;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in l3.c_2, unlike the activity entry points; callers cast the argument without a
 * check.
 */
@GeneratedEntryPoint
@InstallIn(l3.c_2.class)
public interface LifeLineSlideDownDialogInjector {
  void inject(LifeLineSlideDownDialog unsafeCasted);
}
