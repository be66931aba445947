/*
 * Injects SpecifyPaymentMethodActivity's members as soon as it has a context. The constructor
 * registers a context-available listener that calls inject(). inject() casts this activity to
 * Hilt's component holder and passes it to SpecifyPaymentMethodEntryPoint.
 */
package ru.welnonix.feature.cartV2.payment_method.specify;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

public abstract class HiltSpecifyPaymentMethodActivity extends BaseActivity {
  private boolean injected = false;

  HiltSpecifyPaymentMethodActivity() {
    super();
    _internalAddOnContextAvailableListener();
  }

  private void _internalAddOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Guards against a second injection if the context callback fires again or a subclass calls
    // inject() itself.
    if (!injected) {
      injected = true;
      ((SpecifyPaymentMethodEntryPoint) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSpecifyPaymentMethodActivity((SpecifyPaymentMethodActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
