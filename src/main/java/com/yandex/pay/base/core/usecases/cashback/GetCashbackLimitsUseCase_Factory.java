/*
 * Produces GetCashbackLimitsUseCase objects that depend only on a CashbackRepository. On each get
 * call the repository is taken from a single provider and passed to newInstance.
 */
package com.yandex.pay.base.core.usecases.cashback;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCashbackLimitsUseCase_Factory implements Factory {
  private final Provider cashbackRepositoryProvider;

  public GetCashbackLimitsUseCase_Factory(
      Provider cashbackRepositoryProvider) {
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
  }

  @Override
  public GetCashbackLimitsUseCase get() {
    // Unlike the other two cashback factories, this one supplies no dispatchers to its use case.
    // The raw provider result is cast, so a mismatched binding throws ClassCastException.
    return newInstance((CashbackRepository) cashbackRepositoryProvider.get());
  }

  public static GetCashbackLimitsUseCase_Factory create(
      Provider cashbackRepositoryProvider) {
    return new GetCashbackLimitsUseCase_Factory(cashbackRepositoryProvider);
  }

  public static GetCashbackLimitsUseCase newInstance(CashbackRepository cashbackRepository) {
    return new GetCashbackLimitsUseCase(cashbackRepository);
  }
}
