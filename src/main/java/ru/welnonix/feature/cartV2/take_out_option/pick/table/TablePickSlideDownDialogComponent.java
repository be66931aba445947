/*
 * Hilt entry point in the fragment component; TablePickSlideDownDialogBase casts to it to inject
 * PickTableSlideDownDialog's fields.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class)
@GeneratedEntryPoint
public interface TablePickSlideDownDialogComponent {
  void inject(PickTableSlideDownDialog pickTableSlideDownDialog);

}
