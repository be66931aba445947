package ru.welnonix.feature.menu.dish_info;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

// Hilt entry point that injects DishInfoSlideDownDialog.
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface DishInfoInjector {
    /**
     * Only DishInfoHiltFragment.inject reaches this, after casting the component to this type.
     */
    void inject(DishInfoSlideDownDialog fragment);
}
