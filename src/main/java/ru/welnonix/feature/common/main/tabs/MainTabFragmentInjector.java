/*
 * Hilt entry point on the fragment component; HiltMainTabFragment.inject() casts its component to
 * this.
 */
package ru.welnonix.feature.common.main.tabs;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface MainTabFragmentInjector {
  void injectFragment(MainTabFragmentView mainTabFragmentView);
}
