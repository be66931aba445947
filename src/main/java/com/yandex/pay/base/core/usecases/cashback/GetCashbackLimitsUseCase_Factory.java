package com.yandex.pay.base.core.usecases.cashback;

import C3.a_2;

import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Builds GetCashbackLimitsUseCase from a single CashbackRepository. Unlike GetCashbackUseCase, it
 * takes no dispatchers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCashbackLimitsUseCase_Factory implements d_2 {
  private final a_2 cashbackRepositoryProvider;

  public GetCashbackLimitsUseCase_Factory(
      a_2 cashbackRepositoryProvider) {
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
  }

  @Override
  public GetCashbackLimitsUseCase get() {
    // A provider returning another type fails here with a ClassCastException, not at construction.
    return newInstance((CashbackRepository) cashbackRepositoryProvider.get());
  }

  public static GetCashbackLimitsUseCase_Factory create(
      a_2 cashbackRepositoryProvider) {
    return new GetCashbackLimitsUseCase_Factory(cashbackRepositoryProvider);
  }

  public static GetCashbackLimitsUseCase newInstance(CashbackRepository cashbackRepository) {
    return new GetCashbackLimitsUseCase(cashbackRepository);
  }
}
