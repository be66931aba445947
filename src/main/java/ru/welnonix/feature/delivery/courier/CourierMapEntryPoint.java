package ru.welnonix.feature.delivery.courier;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface CourierMapEntryPoint {
    /**
     * Called from CourierMapFragmentBase.inject(), which runs it at most once per instance.
     */
    void injectCourierMapFragment(CourierMapFragment courierMapFragment);
}
