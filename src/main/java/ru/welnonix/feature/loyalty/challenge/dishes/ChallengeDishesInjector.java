/*
 * Declares the fragment-component entry point whose inject method fills the dish-challenge
 * fragment's fields when it attaches.
 */
package ru.welnonix.feature.loyalty.challenge.dishes;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChallengeDishesInjector {
  void inject(ChallengeDishesFragment fragment);
}
