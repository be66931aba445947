/*
 * Entry point installed in the fragment component. CouponsListFragmentBase casts its component to
 * this type to inject a NewCouponsListFragment.
 */
package ru.welnonix.feature.coupon.list;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CouponsListEntryPoint {
    void injectNewCouponsListFragment(NewCouponsListFragment fragment);
}
