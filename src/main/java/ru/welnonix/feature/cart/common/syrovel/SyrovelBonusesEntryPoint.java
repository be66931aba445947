package ru.welnonix.feature.cart.common.syrovel;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Hilt installs this in the component named here. SyrovelBaseFragment casts its generated
 * component to it.
 */
@InstallIn({c_2.class})
@GeneratedEntryPoint
public interface SyrovelBonusesEntryPoint {
    // The only injection target here is SyrovelBonusesSlideDownDialog.
    void inject(SyrovelBonusesSlideDownDialog syrovelBonusesSlideDownDialog);
}
