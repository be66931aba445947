package ru.welnonix.feature.menu.list.search;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * The generated component must implement this, or the cast in inject() throws.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface SearchMenuFragmentEntryPoint {
    void injectFragment(SearchMenuFragment fragment);
}
