package ru.welnonix.feature.loyalty.main.authorized;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import hiltcomponents.FragmentComponent;

/**
 * Installed in FragmentComponent so that the fragment component can fill this fragment's injected
 * fields.
 */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SpendsCrownBlockEntryPoint {
    void inject(SpendsCrownBlockFragment s);
}
