package ru.welnonix.feature.loyalty.main;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface LoyaltyComponent {
    /**
     * Takes LoyaltyFragment; LoyaltyBaseFragment casts to it before calling inject.
     */
    void inject(LoyaltyFragment fragment);
}
