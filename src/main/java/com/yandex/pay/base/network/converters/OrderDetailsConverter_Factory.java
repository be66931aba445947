/*
 * Builds OrderDetailsConverter objects for Dagger from three providers, one each for the cart,
 * order-required-fields and currency-code converters. The providers are stored at construction.
 * Each get call asks all three for a value, casts the results to their converter types and passes
 * them to newInstance, which calls the constructor.
 */
package com.yandex.pay.base.network.converters;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderDetailsConverter_Factory implements Factory {
  /**
   * The Provider fields are raw, so the element types are checked only by the casts in get.
   */
  private final Provider cartConverterProvider;

  private final Provider orderRequiredFieldsConverterProvider;

  private final Provider currencyCodeConverterProvider;

  public OrderDetailsConverter_Factory(
      Provider cartConverterProvider,
      Provider orderRequiredFieldsConverterProvider,
      Provider currencyCodeConverterProvider) {
    this.cartConverterProvider = cartConverterProvider;
    this.orderRequiredFieldsConverterProvider = orderRequiredFieldsConverterProvider;
    this.currencyCodeConverterProvider = currencyCodeConverterProvider;
  }

  public static OrderDetailsConverter_Factory create(
      Provider cartConverterProvider,
      Provider orderRequiredFieldsConverterProvider,
      Provider currencyCodeConverterProvider) {
    return new OrderDetailsConverter_Factory(cartConverterProvider, orderRequiredFieldsConverterProvider, currencyCodeConverterProvider);
  }

  public static OrderDetailsConverter newInstance(CartConverter cartConverter,
      OrderRequiredFieldsConverter orderRequiredFieldsConverter,
      CurrencyCodeConverter currencyCodeConverter) {
    return new OrderDetailsConverter(cartConverter, orderRequiredFieldsConverter, currencyCodeConverter);
  }

  @Override
  public OrderDetailsConverter get() {
    // Providers are queried in parameter order, cart first. A provider yielding the wrong type
    // makes its cast throw ClassCastException, and the OrderDetailsConverter is then never
    // constructed.
    return newInstance((CartConverter) cartConverterProvider.get(),
        (OrderRequiredFieldsConverter) orderRequiredFieldsConverterProvider.get(),
        (CurrencyCodeConverter) currencyCodeConverterProvider.get());
  }
}
