/*
 * Creates SnackbarDataChannel objects, which need no dependencies; only the factory is shared,
 * while get() still builds a new channel on each call.
 */
package com.yandex.pay.base.data.channels.snackbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class SnackbarDataChannel_Factory implements Factory<SnackbarDataChannel> {
  @Override
  public SnackbarDataChannel get() {
    return newInstance();
  }

  public static SnackbarDataChannel_Factory create() {
    // Returns the lazily created shared factory; InstanceHolder is initialised on first access, so
    // the JVM creates INSTANCE once and thread-safely without explicit locks.
    return InstanceHolder.INSTANCE;
  }

  public static SnackbarDataChannel newInstance() {
    return new SnackbarDataChannel();
  }

  private static final class InstanceHolder {
    private static final SnackbarDataChannel_Factory INSTANCE = new SnackbarDataChannel_Factory();
  }
}
