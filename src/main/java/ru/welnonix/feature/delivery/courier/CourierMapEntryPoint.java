/*
 * Hilt entry point in the fragment component; CourierMapFragmentBase casts its component to this
 * type to inject the fragment.
 */
package ru.welnonix.feature.delivery.courier;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CourierMapEntryPoint {
    void injectCourierMapFragment(CourierMapFragment courierMapFragment);
}
