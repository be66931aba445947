/*
 * Builds ButtonCashbackUseCase objects for dependency injection from three providers: coroutine
 * dispatchers, the PayApi client and merchant data. Each get() asks every provider once and passes
 * the results, in that order, to newInstance. newInstance can also be called directly, without
 * providers.
 */
package com.yandex.pay.domain.usecases;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.data.network.pay.PayApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The scope is only recorded as metadata. This factory keeps no instance, so each get() builds a
 * new use case.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.ButtonScope")
@QualifierMetadata
@DaggerGenerated
public final class ButtonCashbackUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider payApiProvider;

  private final Provider merchantDataProvider;

  public ButtonCashbackUseCase_Factory(Provider dispatchersProvider,
      Provider payApiProvider, Provider merchantDataProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.payApiProvider = payApiProvider;
    this.merchantDataProvider = merchantDataProvider;
  }

  @Override
  public ButtonCashbackUseCase get() {
    // The raw providers make these casts necessary, and a provider yielding another type fails
    // here with ClassCastException.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (PayApi) payApiProvider.get(),
        (MerchantData) merchantDataProvider.get());
  }

  public static ButtonCashbackUseCase_Factory create(Provider dispatchersProvider,
      Provider payApiProvider, Provider merchantDataProvider) {
    return new ButtonCashbackUseCase_Factory(dispatchersProvider, payApiProvider, merchantDataProvider);
  }

  public static ButtonCashbackUseCase newInstance(CoroutineDispatchers dispatchers, PayApi payApi,
      MerchantData merchantData) {
    return new ButtonCashbackUseCase(dispatchers, payApi, merchantData);
  }
}
