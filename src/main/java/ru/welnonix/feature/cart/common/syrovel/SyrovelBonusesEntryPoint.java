package ru.welnonix.feature.cart.common.syrovel;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Hilt installs this in the component named here. SyrovelBaseFragment casts its generated
 * component to it.
 */
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SyrovelBonusesEntryPoint {
    // The only injection target here is SyrovelBonusesSlideDownDialog.
    void inject(SyrovelBonusesSlideDownDialog syrovelBonusesSlideDownDialog);
}
