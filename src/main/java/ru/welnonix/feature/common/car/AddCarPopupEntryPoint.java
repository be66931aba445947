/*
 * Lets the fragment component inject an AddCarPopupSlideDownDialog; AddCarPopupBaseFragment casts
 * its component to this type in inject.
 */
package ru.welnonix.feature.common.car;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddCarPopupEntryPoint {
  void injectAddCarPopup(AddCarPopupSlideDownDialog slideDownDialog);
}
