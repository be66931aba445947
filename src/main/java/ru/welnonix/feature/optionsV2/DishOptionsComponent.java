/*
 * Hilt entry point installed in the fragment component; its inject method fills a
 * DishOptionsSlideDownDialog's dependencies.
 */
package ru.welnonix.feature.optionsV2;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DishOptionsComponent {
  void inject(DishOptionsSlideDownDialog dishOptionsSlideDownDialog);
}
