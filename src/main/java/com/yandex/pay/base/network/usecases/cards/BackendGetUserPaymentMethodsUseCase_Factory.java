/*
 * Supplies BackendGetUserPaymentMethodsUseCase instances to a Dagger graph from providers of
 * coroutine dispatchers, a card converter and the YPayApi client. Construction and create() only
 * store the three providers and resolve none of them. Resolution waits until get() runs. Each
 * get() pulls one value from every provider and hands them to newInstance(), which calls the use
 * case constructor directly. No result is cached here, so repeated get() calls build separate use
 * case objects.
 */
package com.yandex.pay.base.network.usecases.cards;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.CardConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackendGetUserPaymentMethodsUseCase_Factory implements Factory<BackendGetUserPaymentMethodsUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<CardConverter> cardsConverterProvider;

  private final Provider<YPayApi> apiProvider;

  public BackendGetUserPaymentMethodsUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<CardConverter> cardsConverterProvider,
      Provider<YPayApi> apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.cardsConverterProvider = cardsConverterProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendGetUserPaymentMethodsUseCase get() {
    // The provider values are fetched left to right: dispatchers, then card converter, then API.
    // Their position must line up with the parameters of newInstance() and the use case
    // constructor.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (CardConverter) cardsConverterProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendGetUserPaymentMethodsUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<CardConverter> cardsConverterProvider,
      Provider<YPayApi> apiProvider) {
    return new BackendGetUserPaymentMethodsUseCase_Factory(dispatchersProvider, cardsConverterProvider, apiProvider);
  }

  public static BackendGetUserPaymentMethodsUseCase newInstance(CoroutineDispatchers dispatchers,
      CardConverter cardsConverter, YPayApi api) {
    return new BackendGetUserPaymentMethodsUseCase(dispatchers, cardsConverter, api);
  }
}
