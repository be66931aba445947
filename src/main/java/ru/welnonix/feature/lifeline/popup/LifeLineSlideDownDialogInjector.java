package ru.welnonix.feature.lifeline.popup;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in dagger.hilt.android.components.FragmentComponent, unlike the activity entry points; callers cast the argument without a
 * check.
 */
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface LifeLineSlideDownDialogInjector {
  void inject(LifeLineSlideDownDialog unsafeCasted);
}
