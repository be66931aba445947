/*
 * Hilt entry point in the activity component that QrCodeTableScannerBaseActivity casts to when
 * injecting QrCodeTableScannerActivity.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table.qr;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(
    ActivityComponent.class)
@GeneratedEntryPoint
public interface QrCodeTableScannerComponent {
  void inject(QrCodeTableScannerActivity qrCodeTableScannerActivity);

}
