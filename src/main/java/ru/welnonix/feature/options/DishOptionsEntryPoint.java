package ru.welnonix.feature.options;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@InstallIn({c_2.class})
@GeneratedEntryPoint
public interface DishOptionsEntryPoint {
    // Called once per dialog, from BaseHiltDishOptionsDialog.inject during onAttach.
    void inject(DishOptionsOldSlideDownDialog app);
}
