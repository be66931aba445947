/*
 * Hilt entry point installed in the fragment component; its inject method fills the injected
 * fields of CrownsGameFragment.
 */
package ru.welnonix.feature.loyalty.main.game;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CrownsGameEntryPoint {
    void inject(CrownsGameFragment s);
}
