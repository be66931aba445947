/*
 * Performs Hilt member injection for LifeLinePayActivity once per instance. The constructor
 * registers a context-available listener that calls inject(). inject() fetches the generated
 * component and hands this activity to LifeLinePayActivityInjector.inject.
 */
package ru.welnonix.feature.lifeline.pay;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class InjectableLifeLinePayActivity extends ru.welnonix.feature.base.BaseActivity {
  private boolean injected = false;

  InjectableLifeLinePayActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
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
      // The flag is set first, so repeated context callbacks never inject twice.
      injected = true;
      ((LifeLinePayActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((LifeLinePayActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
