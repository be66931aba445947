/*
 * Performs Hilt member injection for LifeLineActivity once per instance. The constructor registers
 * a context-available listener, and when the context arrives the listener calls inject(). inject()
 * takes the generated component and passes this activity to LifeLineActivityInjector.inject.
 */
package ru.welnonix.feature.lifeline;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class InjectableLifeLineActivity extends ru.welnonix.feature.base.BaseActivity {
  private boolean injected = false;

  InjectableLifeLineActivity() {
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
      // The flag is set before injecting, so any later call to inject() does nothing.
      injected = true;
      ((LifeLineActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((LifeLineActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
