/*
 * Hilt entry point on the fragment component; BaseHiltFragment.inject calls it to inject
 * MapRouteApplicationsSlideDownDialog.
 */
package ru.welnonix.feature.navigation;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({dagger.hilt.android.components.FragmentComponent.class})
@GeneratedEntryPoint
public interface MapRouteEntryPoint {
    void inject(MapRouteApplicationsSlideDownDialog app);
}
