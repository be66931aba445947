/*
 * Creates BackendEncryptCardDataUseCase from providers of an Android Context, a Trust environment
 * and coroutine dispatchers. create only records the providers. get resolves all three, casts them
 * and delegates to newInstance, which runs the constructor.
 */
package com.yandex.pay.base.network.usecases.cardbinding;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.pay.core.network.models.trust.TrustEnvironment;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * This annotation lists the ApplicationContext qualifier, and the Context is the dependency it
 * applies to. contextProvider is therefore expected to be the Context bound under that qualifier,
 * not an unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class BackendEncryptCardDataUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider trustEnvironmentProvider;

  private final Provider coroutineDispatchersProvider;

  public BackendEncryptCardDataUseCase_Factory(Provider contextProvider,
      Provider trustEnvironmentProvider,
      Provider coroutineDispatchersProvider) {
    this.contextProvider = contextProvider;
    this.trustEnvironmentProvider = trustEnvironmentProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Resolves contextProvider first, then the Trust environment, then the dispatchers. A new use
   * case is built on every call.
   */
  @Override
  public BackendEncryptCardDataUseCase get() {
    return newInstance((Context) contextProvider.get(), (TrustEnvironment) trustEnvironmentProvider.get(), (CoroutineDispatchers) coroutineDispatchersProvider.get());
  }

  public static BackendEncryptCardDataUseCase_Factory create(
      Provider contextProvider,
      Provider trustEnvironmentProvider,
      Provider coroutineDispatchersProvider) {
    return new BackendEncryptCardDataUseCase_Factory(contextProvider, trustEnvironmentProvider, coroutineDispatchersProvider);
  }

  public static BackendEncryptCardDataUseCase newInstance(Context context,
      TrustEnvironment trustEnvironment, CoroutineDispatchers coroutineDispatchers) {
    return new BackendEncryptCardDataUseCase(context, trustEnvironment, coroutineDispatchers);
  }
}
