/*
 * Hilt entry point installed in the fragment component; its inject method fills the injected
 * members of QRCodeAuthFragment.
 */
package ru.welnonix.feature.loyalty.main.qr;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface QRCodeAuthFragmentEntryPoint {
    void inject(QRCodeAuthFragment qRCodeAuthFragment);
}
