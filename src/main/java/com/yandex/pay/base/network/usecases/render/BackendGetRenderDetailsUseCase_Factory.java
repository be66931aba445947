/*
 * Supplies BackendGetRenderDetailsUseCase instances to Dagger from five raw Providers:
 * dispatchers, the YPayApi, and converters for payment carts, order details and currency codes.
 * The providers are fixed at construction and reused by every later get call. Each get reads all
 * five and forwards the values in a fixed order through newInstance to the use case constructor.
 */
package com.yandex.pay.base.network.usecases.render;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.CurrencyCodeConverter;
import com.yandex.pay.base.network.converters.OrderDetailsConverter;
import com.yandex.pay.base.network.converters.PaymentCartConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendGetRenderDetailsUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider apiProvider;

  private final Provider paymentCartConverterProvider;

  private final Provider orderDetailsConverterProvider;

  private final Provider currencyCodeConverterProvider;

  /**
   * No provider is checked for null here. A null one only surfaces as a NullPointerException once
   * get reaches it.
   */
  public BackendGetRenderDetailsUseCase_Factory(Provider dispatchersProvider,
      Provider apiProvider, Provider paymentCartConverterProvider,
      Provider orderDetailsConverterProvider,
      Provider currencyCodeConverterProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.paymentCartConverterProvider = paymentCartConverterProvider;
    this.orderDetailsConverterProvider = orderDetailsConverterProvider;
    this.currencyCodeConverterProvider = currencyCodeConverterProvider;
  }

  @Override
  public BackendGetRenderDetailsUseCase get() {
    // Arguments are evaluated left to right, dispatchers first and currency converter last. If one
    // provider throws, the providers to its right are never queried. Because the Providers are
    // raw, a provider of the wrong type compiles and is caught only by the cast, as a
    // ClassCastException.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get(), (PaymentCartConverter) paymentCartConverterProvider.get(), (OrderDetailsConverter) orderDetailsConverterProvider.get(), (CurrencyCodeConverter) currencyCodeConverterProvider.get());
  }

  /**
   * Callers must pass the providers in the constructor's order. Swapping two of them, for example
   * the order-details and payment-cart converters, still compiles and fails only at the first get.
   */
  public static BackendGetRenderDetailsUseCase_Factory create(
      Provider dispatchersProvider, Provider apiProvider,
      Provider paymentCartConverterProvider,
      Provider orderDetailsConverterProvider,
      Provider currencyCodeConverterProvider) {
    return new BackendGetRenderDetailsUseCase_Factory(dispatchersProvider, apiProvider, paymentCartConverterProvider, orderDetailsConverterProvider, currencyCodeConverterProvider);
  }

  /**
   * Builds the use case from ready objects without any providers and passes all five straight
   * through in the same order.
   */
  public static BackendGetRenderDetailsUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api, PaymentCartConverter paymentCartConverter,
      OrderDetailsConverter orderDetailsConverter, CurrencyCodeConverter currencyCodeConverter) {
    return new BackendGetRenderDetailsUseCase(dispatchers, api, paymentCartConverter, orderDetailsConverter, currencyCodeConverter);
  }
}
