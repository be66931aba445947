/*
 * Hilt base for the order details activity. The constructor registers a listener that calls inject
 * once a context is available; inject then takes the OrderDetailsActivityComponent from the
 * component holder and fills the OrderDetailsActivity's fields.
 */
package ru.welnonix.feature.order.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltOrderDetailsActivity extends BaseActivity {
  private boolean injected = false;

  HiltOrderDetailsActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        HiltOrderDetailsActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag stops a later context callback or a direct call to this override from injecting a
    // second time.
    if (!injected) {
      injected = true;
      ((OrderDetailsActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((OrderDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
