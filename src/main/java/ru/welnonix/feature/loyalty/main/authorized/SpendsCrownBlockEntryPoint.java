/*
 * Hilt entry point installed in the fragment component; its inject method fills the injected
 * fields of SpendsCrownBlockFragment.
 */
package ru.welnonix.feature.loyalty.main.authorized;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SpendsCrownBlockEntryPoint {
    void inject(SpendsCrownBlockFragment s);
}
