/*
 * Fragment-component entry point; FavoritesHiltFragment.inject casts the component to it and
 * injects the fragment once.
 */
package ru.welnonix.feature.menu.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

// Hilt entry point that injects FavoritesFragment.
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FavoritesInjector {
    void inject(FavoritesFragment fragment);
}
