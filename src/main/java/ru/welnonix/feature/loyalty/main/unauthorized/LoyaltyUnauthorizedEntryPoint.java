/*
 * Hilt entry point installed in the fragment component; its inject method fills the injected
 * members of LoyaltyUnauthorizedFragment.
 */
package ru.welnonix.feature.loyalty.main.unauthorized;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LoyaltyUnauthorizedEntryPoint {
    void inject(LoyaltyUnauthorizedFragment loyaltyUnauthorizedFragment);
}
