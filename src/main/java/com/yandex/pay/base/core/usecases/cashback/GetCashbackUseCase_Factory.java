/*
 * Builds GetCashbackUseCase objects from coroutine dispatchers and a CashbackRepository, the same
 * repository type the limits factory uses. The constructor or create keeps the two providers, and
 * get turns them into a new use case each time.
 */
package com.yandex.pay.base.core.usecases.cashback;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCashbackUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider cashbackRepositoryProvider;

  public GetCashbackUseCase_Factory(Provider dispatchersProvider,
      Provider cashbackRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
  }

  @Override
  public GetCashbackUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (CashbackRepository) cashbackRepositoryProvider.get());
  }

  public static GetCashbackUseCase_Factory create(
      Provider dispatchersProvider,
      Provider cashbackRepositoryProvider) {
    return new GetCashbackUseCase_Factory(dispatchersProvider, cashbackRepositoryProvider);
  }

  /**
   * Constructs the use case directly, without providers, for callers that already hold both
   * dependencies. The dispatchers come first, matching the GetCashbackUseCase constructor order.
   */
  public static GetCashbackUseCase newInstance(CoroutineDispatchers dispatchers,
      CashbackRepository cashbackRepository) {
    return new GetCashbackUseCase(dispatchers, cashbackRepository);
  }
}
