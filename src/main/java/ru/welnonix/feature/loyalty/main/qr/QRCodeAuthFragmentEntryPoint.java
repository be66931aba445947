package ru.welnonix.feature.loyalty.main.qr;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Cast target of generatedComponent() in QRCodeAuthFragmentBase.inject.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface QRCodeAuthFragmentEntryPoint {
    void inject(QRCodeAuthFragment qRCodeAuthFragment);
}
