/*
 * Builds MiddlewareBinderImpl from CoroutineScopes and a Set of Middleware, both resolved from
 * providers on each get() call.
 */
package com.yandex.pay.base.data.middleware;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class MiddlewareBinderImpl_Factory implements Factory<MiddlewareBinderImpl> {
  private final Provider<CoroutineScopes> coroutineScopesProvider;

  /**
   * The whole collection of middlewares arrives as one Set value; this factory neither filters nor
   * copies it, and an empty set is passed through unchanged.
   */
  private final Provider<Set<Middleware>> middlewaresProvider;

  public MiddlewareBinderImpl_Factory(Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Set<Middleware>> middlewaresProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.middlewaresProvider = middlewaresProvider;
  }

  @Override
  public MiddlewareBinderImpl get() {
    // Scopes are resolved before the set; because the set provider is consulted again on every
    // call, the set's contents reflect whatever that provider yields at that moment.
    return newInstance(coroutineScopesProvider.get(), middlewaresProvider.get());
  }

  public static MiddlewareBinderImpl_Factory create(Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Set<Middleware>> middlewaresProvider) {
    return new MiddlewareBinderImpl_Factory(coroutineScopesProvider, middlewaresProvider);
  }

  public static MiddlewareBinderImpl newInstance(CoroutineScopes coroutineScopes,
      Set<Middleware> middlewares) {
    return new MiddlewareBinderImpl(coroutineScopes, middlewares);
  }
}
