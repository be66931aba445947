/*
 * Fragment-component entry point; DishDetailsHiltFragment.inject casts the component to it and
 * calls inject once per instance.
 */
package ru.welnonix.feature.menu.dish_details;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

// Hilt entry point that injects DishDetailsSlideDownDialog.
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DishDetailsInjector {
    void inject(DishDetailsSlideDownDialog fragment);
}
