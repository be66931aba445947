/*
 * Builds GetDefaultPaymentMethodUseCase from coroutine dispatchers and
 * DefaultUserPaymentMethodRepository. get() resolves both providers in that order and forwards
 * them to newInstance; create() is the static way to obtain the factory. The resulting use case is
 * a constructor dependency of both GetCurrentDefaultCardUseCase and GetPaymentMethodsUseCase in
 * this package.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDefaultPaymentMethodUseCase_Factory implements Factory<GetDefaultPaymentMethodUseCase> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * AddCardUseCase is also given this repository type, so both use cases receive whatever the
   * component binds for it.
   */
  private final Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider;

  public GetDefaultPaymentMethodUseCase_Factory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.defaultUserPaymentMethodRepositoryProvider = defaultUserPaymentMethodRepositoryProvider;
  }

  /**
   * A new use case is built on every call. If either provider throws, no instance is returned.
   */
  @Override
  public GetDefaultPaymentMethodUseCase get() {
    return newInstance(coroutineDispatchersProvider.get(), defaultUserPaymentMethodRepositoryProvider.get());
  }

  public static GetDefaultPaymentMethodUseCase_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider) {
    return new GetDefaultPaymentMethodUseCase_Factory(coroutineDispatchersProvider, defaultUserPaymentMethodRepositoryProvider);
  }

  /**
   * The parameter order mirrors the use case constructor, and get() relies on that order.
   */
  public static GetDefaultPaymentMethodUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      DefaultUserPaymentMethodRepository defaultUserPaymentMethodRepository) {
    return new GetDefaultPaymentMethodUseCase(coroutineDispatchers, defaultUserPaymentMethodRepository);
  }
}
