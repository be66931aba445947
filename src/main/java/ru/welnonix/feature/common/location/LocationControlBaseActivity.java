/*
 * Injects a LocationControlActivity's members once the activity has a context. The constructor
 * registers a listener whose callback runs inject, which takes the component from the activity as
 * a component holder and passes the activity to LocationControlEntryPoint.
 */
package ru.welnonix.feature.common.location;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LocationControlBaseActivity extends BaseActivity {
  private boolean injected = false;

  LocationControlBaseActivity() {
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
    // Once the flag is set, later calls do nothing.
    if (!injected) {
        injected = true;
        ((LocationControlEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLocationControl(UnsafeCasts.<LocationControlActivity>unsafeCast(this));
    }
  }
}
