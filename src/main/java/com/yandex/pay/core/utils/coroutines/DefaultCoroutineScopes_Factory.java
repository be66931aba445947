/*
 * Dagger factory that builds a DefaultCoroutineScopes from the dispatchers an injected Provider
 * supplies, asking the provider again on every get().
 */
package com.yandex.pay.core.utils.coroutines;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultCoroutineScopes_Factory implements Factory {
  private final Provider dispatchersProvider;

  public DefaultCoroutineScopes_Factory(Provider dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public DefaultCoroutineScopes get() {
    // The raw Provider result is cast to CoroutineDispatchers, so a provider of any other type
    // throws ClassCastException here.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get());
  }

  /**
   * Each call returns a new factory because it captures the given provider.
   */
  public static DefaultCoroutineScopes_Factory create(Provider dispatchersProvider) {
    return new DefaultCoroutineScopes_Factory(dispatchersProvider);
  }

  public static DefaultCoroutineScopes newInstance(CoroutineDispatchers dispatchers) {
    return new DefaultCoroutineScopes(dispatchers);
  }
}
