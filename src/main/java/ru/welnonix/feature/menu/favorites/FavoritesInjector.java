package ru.welnonix.feature.menu.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

// Hilt entry point that injects FavoritesFragment.
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface FavoritesInjector {
    /**
     * Called at most once per fragment instance, guarded by FavoritesHiltFragment's injected flag.
     */
    void inject(FavoritesFragment fragment);
}
