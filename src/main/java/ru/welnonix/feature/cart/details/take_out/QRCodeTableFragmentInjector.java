/*
 * Hilt entry point in the fragment component used to inject the QR table fragment.
 */
package ru.welnonix.feature.cart.details.take_out;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface QRCodeTableFragmentInjector {
  void inject(QRCodeTableFragment fragment);
}
