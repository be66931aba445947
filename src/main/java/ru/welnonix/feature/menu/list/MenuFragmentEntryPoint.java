/*
 * Declares the entry point installed in the fragment component; MenuFragmentBase.inject casts the
 * component to it to fill MainMenuFragment's fields.
 */
package ru.welnonix.feature.menu.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(
    FragmentComponent.class
)
@GeneratedEntryPoint
public interface MenuFragmentEntryPoint {
  void inject(MainMenuFragment fragment);
}
