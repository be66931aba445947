package ru.welnonix.feature.loyalty.main.unauthorized;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface LoyaltyUnauthorizedEntryPoint {
    /**
     * Target of the cast in LoyaltyUnauthorizedFragmentBase.inject, called once per fragment.
     */
    void inject(LoyaltyUnauthorizedFragment loyaltyUnauthorizedFragment);
}
