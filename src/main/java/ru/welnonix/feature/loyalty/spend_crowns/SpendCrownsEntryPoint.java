/*
 * Hilt entry point in the fragment-scoped component through which SpendCrownsHiltFragment injects
 * a MainLoyaltyDetailedFragment's fields.
 */
package ru.welnonix.feature.loyalty.spend_crowns;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import components.FragmentScopedComponent;

@InstallIn(FragmentScopedComponent.class)
@GeneratedEntryPoint
public interface SpendCrownsEntryPoint {
    void injectFragment(MainLoyaltyDetailedFragment fragment);
}
