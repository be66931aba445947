package com.yandex.pay.base.core.usecases.cashback;

import C3.a_2;

import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Builds GetCashbackUseCase. No scope is recorded and get() never caches, so each call yields a
 * new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCashbackUseCase_Factory implements d_2 {
  private final a_2 dispatchersProvider;

  private final a_2 cashbackRepositoryProvider;

  /**
   * Arguments are stored without null checks. A null provider surfaces only when get() runs.
   */
  public GetCashbackUseCase_Factory(a_2 dispatchersProvider,
      a_2 cashbackRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
  }

  @Override
  public GetCashbackUseCase get() {
    // The order must match the constructor: dispatchers first, repository second.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (CashbackRepository) cashbackRepositoryProvider.get());
  }

  public static GetCashbackUseCase_Factory create(
      a_2 dispatchersProvider,
      a_2 cashbackRepositoryProvider) {
    return new GetCashbackUseCase_Factory(dispatchersProvider, cashbackRepositoryProvider);
  }

  public static GetCashbackUseCase newInstance(CoroutineDispatchers dispatchers,
      CashbackRepository cashbackRepository) {
    return new GetCashbackUseCase(dispatchers, cashbackRepository);
  }
}
