package ru.welnonix.feature.menu.dish_details;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

// Hilt entry point that injects DishDetailsSlideDownDialog.
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface DishDetailsInjector {
    /**
     * Called at most once per fragment instance, because DishDetailsHiltFragment.inject guards the
     * call with its injected flag.
     */
    void inject(DishDetailsSlideDownDialog fragment);
}
