/*
 * Builds GetCurrentDefaultCardUseCase from coroutine dispatchers and a
 * GetDefaultPaymentMethodUseCase. That use case is in turn constructed from dispatchers and
 * DefaultUserPaymentMethodRepository by its own factory in this package. The constructor keeps the
 * two providers; get() resolves them, dispatchers first, and passes them to newInstance.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCurrentDefaultCardUseCase_Factory implements Factory<GetCurrentDefaultCardUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Matched by type only, since the qualifier metadata is empty.
   */
  private final Provider<GetDefaultPaymentMethodUseCase> defaultPaymentMethodUseCaseProvider;

  public GetCurrentDefaultCardUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetDefaultPaymentMethodUseCase> defaultPaymentMethodUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.defaultPaymentMethodUseCaseProvider = defaultPaymentMethodUseCaseProvider;
  }

  /**
   * No instance is kept, so every call yields a new use case built from freshly resolved
   * providers. If a provider throws, nothing is built.
   */
  @Override
  public GetCurrentDefaultCardUseCase get() {
    return newInstance(dispatchersProvider.get(), defaultPaymentMethodUseCaseProvider.get());
  }

  public static GetCurrentDefaultCardUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetDefaultPaymentMethodUseCase> defaultPaymentMethodUseCaseProvider) {
    return new GetCurrentDefaultCardUseCase_Factory(dispatchersProvider, defaultPaymentMethodUseCaseProvider);
  }

  public static GetCurrentDefaultCardUseCase newInstance(CoroutineDispatchers dispatchers,
      GetDefaultPaymentMethodUseCase defaultPaymentMethodUseCase) {
    return new GetCurrentDefaultCardUseCase(dispatchers, defaultPaymentMethodUseCase);
  }
}
