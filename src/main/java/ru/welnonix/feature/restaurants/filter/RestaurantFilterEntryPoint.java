/*
 * Hilt entry point on the fragment component that ComponentDialogBase calls once on attach to
 * inject the dialog.
 */
package ru.welnonix.feature.restaurants.filter;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface RestaurantFilterEntryPoint {
   void injectDialog(RestaurantFilterSlideDownDialog dialog);
}
