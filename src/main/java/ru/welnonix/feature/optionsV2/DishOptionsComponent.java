package ru.welnonix.feature.optionsV2;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Entry point that the dialog's inject() casts its component to, in order to fill its fields.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface DishOptionsComponent {
  void inject(DishOptionsSlideDownDialog dishOptionsSlideDownDialog);
}
