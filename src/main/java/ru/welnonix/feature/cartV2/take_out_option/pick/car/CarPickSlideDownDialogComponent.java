/*
 * Hilt entry point in the fragment component; CarPickSlideDownDialogBase casts its component to
 * this to inject PickCarSlideDownDialog's fields.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.car;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class)
@GeneratedEntryPoint
public interface CarPickSlideDownDialogComponent {
  void inject(PickCarSlideDownDialog pickCarSlideDownDialog);

}
