/*
 * Lets the fragment component inject a BackgroundLocationRationaleSlideDownDialog; the base
 * fragment casts its component to this interface before injecting.
 */
package ru.welnonix.feature.common.location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BackgroundLocationRationaleEntryPoint {
  void injectBackgroundLocationRationale(
      BackgroundLocationRationaleSlideDownDialog backgroundLocationRationaleSlideDownDialog);
}
