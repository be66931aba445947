/*
 * Builds DefaultStoreConfig objects for Dagger from two providers, one for coroutine scopes and
 * one for dispatchers. The static create wraps the providers in a factory, and get resolves both
 * providers and passes the results to newInstance, which calls the constructor.
 */
package com.yandex.pay.core.mvi.components;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultStoreConfig_Factory implements Factory {
  /**
   * Raw Provider, so get must cast what it returns to CoroutineScopes.
   */
  private final Provider coroutineScopesProvider;

  private final Provider coroutineDispatchersProvider;

  public DefaultStoreConfig_Factory(Provider coroutineScopesProvider,
      Provider coroutineDispatchersProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static DefaultStoreConfig_Factory create(Provider coroutineScopesProvider,
      Provider coroutineDispatchersProvider) {
    return new DefaultStoreConfig_Factory(coroutineScopesProvider, coroutineDispatchersProvider);
  }

  /**
   * Lets callers that already hold both values skip the providers.
   */
  public static DefaultStoreConfig newInstance(CoroutineScopes coroutineScopes,
      CoroutineDispatchers coroutineDispatchers) {
    return new DefaultStoreConfig(coroutineScopes, coroutineDispatchers);
  }

  @Override
  public DefaultStoreConfig get() {
    // Each call builds a new config and calls each provider's get once, scopes first, then
    // dispatchers. A provider returning the wrong type throws ClassCastException here.
    return newInstance((CoroutineScopes) coroutineScopesProvider.get(), (CoroutineDispatchers) coroutineDispatchersProvider.get());
  }
}
