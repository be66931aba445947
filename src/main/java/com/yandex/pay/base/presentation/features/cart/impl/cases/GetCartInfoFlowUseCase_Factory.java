/*
 * Builds GetCartInfoFlowUseCase objects under Dagger's Factory contract. Each get() call pulls a
 * CoroutineDispatchers and a CartInfoRepository from the two stored providers and hands them to
 * newInstance, which calls the constructor. get() therefore returns a new use case on every call.
 */
package com.yandex.pay.base.presentation.features.cart.impl.cases;

import javax.inject.Provider;

import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCartInfoFlowUseCase_Factory implements Factory {
  /**
   * A raw Provider, so get() must cast its result. A provider of the wrong type fails with
   * ClassCastException only when get() runs, not when the factory is built.
   */
  private final Provider dispatcherProvider;

  private final Provider cartInfoRepositoryProvider;

  public GetCartInfoFlowUseCase_Factory(Provider dispatcherProvider,
      Provider cartInfoRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.cartInfoRepositoryProvider = cartInfoRepositoryProvider;
  }

  @Override
  public GetCartInfoFlowUseCase get() {
    // The dispatchers come first and the repository second, matching the order of newInstance's
    // parameters.
    return newInstance((CoroutineDispatchers) dispatcherProvider.get(), (CartInfoRepository) cartInfoRepositoryProvider.get());
  }

  public static GetCartInfoFlowUseCase_Factory create(Provider dispatcherProvider,
      Provider cartInfoRepositoryProvider) {
    return new GetCartInfoFlowUseCase_Factory(dispatcherProvider, cartInfoRepositoryProvider);
  }

  public static GetCartInfoFlowUseCase newInstance(CoroutineDispatchers dispatcher,
      CartInfoRepository cartInfoRepository) {
    return new GetCartInfoFlowUseCase(dispatcher, cartInfoRepository);
  }
}
