/*
 * Activity base that performs Hilt field injection for QrCodeTableScannerActivity. The constructor
 * registers a listener, and once a context is available that listener calls inject(). inject()
 * casts this to GeneratedComponentManagerHolder, takes its component and injects the concrete
 * activity. The injected flag makes later calls, including any from BaseActivity, do nothing.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table.qr;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class QrCodeTableScannerBaseActivity extends BaseActivity {
  private boolean injected = false;

  QrCodeTableScannerBaseActivity() {
    super();
    initializeInjector();
  }

  private void initializeInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((QrCodeTableScannerComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((QrCodeTableScannerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
