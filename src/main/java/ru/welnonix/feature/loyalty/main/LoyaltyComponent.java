/*
 * Hilt entry point in the fragment component whose inject fills a LoyaltyFragment's dependencies.
 */
package ru.welnonix.feature.loyalty.main;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LoyaltyComponent {
    void inject(LoyaltyFragment fragment);
}
