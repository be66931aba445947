/*
 * Exposes injectFragment on the fragment component; HiltSearchMenuFragment.inject casts its
 * generated component to this type and calls it once, on first attach.
 */
package ru.welnonix.feature.menu.list.search;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchMenuFragmentEntryPoint {
    void injectFragment(SearchMenuFragment fragment);
}
