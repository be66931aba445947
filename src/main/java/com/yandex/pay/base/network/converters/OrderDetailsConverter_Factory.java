package com.yandex.pay.base.network.converters;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderDetailsConverter_Factory implements d_2 {
  /**
   * Providers are stored without null checks; a null one fails only when get() calls it.
   */
  private final a_2 cartConverterProvider;

  private final a_2 orderRequiredFieldsConverterProvider;

  private final a_2 currencyCodeConverterProvider;

  public OrderDetailsConverter_Factory(
      a_2 cartConverterProvider,
      a_2 orderRequiredFieldsConverterProvider,
      a_2 currencyCodeConverterProvider) {
    this.cartConverterProvider = cartConverterProvider;
    this.orderRequiredFieldsConverterProvider = orderRequiredFieldsConverterProvider;
    this.currencyCodeConverterProvider = currencyCodeConverterProvider;
  }

  public static OrderDetailsConverter_Factory create(
      a_2 cartConverterProvider,
      a_2 orderRequiredFieldsConverterProvider,
      a_2 currencyCodeConverterProvider) {
    return new OrderDetailsConverter_Factory(cartConverterProvider, orderRequiredFieldsConverterProvider, currencyCodeConverterProvider);
  }

  /**
   * Builds directly from ready converters, with no providers involved.
   */
  public static OrderDetailsConverter newInstance(CartConverter cartConverter,
      OrderRequiredFieldsConverter orderRequiredFieldsConverter,
      CurrencyCodeConverter currencyCodeConverter) {
    return new OrderDetailsConverter(cartConverter, orderRequiredFieldsConverter, currencyCodeConverter);
  }

  @Override
  public OrderDetailsConverter get() {
    // Each call asks all three providers afresh, in parameter order, and casts each result; a
    // provider returning another type throws ClassCastException here.
    return newInstance((CartConverter) cartConverterProvider.get(),
        (OrderRequiredFieldsConverter) orderRequiredFieldsConverterProvider.get(),
        (CurrencyCodeConverter) currencyCodeConverterProvider.get());
  }
}
