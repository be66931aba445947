/*
 * Fragment-component entry point; DishInfoHiltFragment.inject casts the component to it and
 * injects the dialog once.
 */
package ru.welnonix.feature.menu.dish_info;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

// Hilt entry point that injects DishInfoSlideDownDialog.
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DishInfoInjector {
    void inject(DishInfoSlideDownDialog fragment);
}
