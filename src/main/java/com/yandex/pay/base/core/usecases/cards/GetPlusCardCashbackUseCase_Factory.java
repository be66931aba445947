/*
 * Builds GetPlusCardCashbackUseCase from coroutine dispatchers and a CashbackRepository. The
 * constructor keeps both providers. get() resolves the dispatchers first, then the repository, and
 * passes them to newInstance, which calls the use case constructor.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPlusCardCashbackUseCase_Factory implements Factory<GetPlusCardCashbackUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Unlike the card use cases in this package, this one takes the cashback repository rather than
   * a cards repository.
   */
  private final Provider<CashbackRepository> cashbackRepositoryProvider;

  public GetPlusCardCashbackUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<CashbackRepository> cashbackRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
  }

  /**
   * Each call builds a new use case; the factory holds no instance.
   */
  @Override
  public GetPlusCardCashbackUseCase get() {
    return newInstance(dispatchersProvider.get(), cashbackRepositoryProvider.get());
  }

  public static GetPlusCardCashbackUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<CashbackRepository> cashbackRepositoryProvider) {
    return new GetPlusCardCashbackUseCase_Factory(dispatchersProvider, cashbackRepositoryProvider);
  }

  public static GetPlusCardCashbackUseCase newInstance(CoroutineDispatchers dispatchers,
      CashbackRepository cashbackRepository) {
    return new GetPlusCardCashbackUseCase(dispatchers, cashbackRepository);
  }
}
