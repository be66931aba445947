/*
 * Hilt entry point on the fragment component; BaseHiltDishOptionsDialog.inject uses it to inject
 * DishOptionsOldSlideDownDialog.
 */
package ru.welnonix.feature.options;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DishOptionsEntryPoint {
    void inject(DishOptionsOldSlideDownDialog app);
}
