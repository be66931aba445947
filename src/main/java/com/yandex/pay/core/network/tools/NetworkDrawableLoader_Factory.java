/*
 * Supplies NetworkDrawableLoader instances to Dagger from two providers, an Android Context and
 * the coroutine dispatchers. get() reads both, casts them and passes them to newInstance, which
 * calls the constructor with the context first.
 */
package com.yandex.pay.core.network.tools;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The annotation records the ApplicationContext qualifier on the injected Context.
 */
@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class NetworkDrawableLoader_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider dispatchersProvider;

  public NetworkDrawableLoader_Factory(Provider contextProvider,
      Provider dispatchersProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public NetworkDrawableLoader get() {
    // Swapping the two providers would still compile, since both are raw Provider, but this cast
    // would then throw ClassCastException. Each call builds a new loader.
    return newInstance((Context) contextProvider.get(),
        (CoroutineDispatchers) dispatchersProvider.get());
  }

  public static NetworkDrawableLoader_Factory create(Provider contextProvider,
      Provider dispatchersProvider) {
    return new NetworkDrawableLoader_Factory(contextProvider, dispatchersProvider);
  }

  public static NetworkDrawableLoader newInstance(Context context,
      CoroutineDispatchers dispatchers) {
    return new NetworkDrawableLoader(context, dispatchers);
  }
}
