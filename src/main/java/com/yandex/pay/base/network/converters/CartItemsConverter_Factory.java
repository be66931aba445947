package com.yandex.pay.base.network.converters;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Builds CartItemsConverter from quantity, measurements and receipt providers. A new instance is
 * made on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartItemsConverter_Factory implements d_2 {
  private final a_2 cartItemQuantityConverterProvider;

  private final a_2 measurementsConverterProvider;

  private final a_2 receiptConverterProvider;

  public CartItemsConverter_Factory(
      a_2 cartItemQuantityConverterProvider,
      a_2 measurementsConverterProvider,
      a_2 receiptConverterProvider) {
    this.cartItemQuantityConverterProvider = cartItemQuantityConverterProvider;
    this.measurementsConverterProvider = measurementsConverterProvider;
    this.receiptConverterProvider = receiptConverterProvider;
  }

  @Override
  public CartItemsConverter get() {
    // Reads the three providers in order: quantity, measurements, receipt. Any provider returning
    // an unexpected type fails here with ClassCastException.
    return newInstance((CartItemQuantityConverter) cartItemQuantityConverterProvider.get(), (MeasurementsConverter) measurementsConverterProvider.get(), (ReceiptConverter) receiptConverterProvider.get());
  }

  public static CartItemsConverter_Factory create(
      a_2 cartItemQuantityConverterProvider,
      a_2 measurementsConverterProvider,
      a_2 receiptConverterProvider) {
    return new CartItemsConverter_Factory(cartItemQuantityConverterProvider, measurementsConverterProvider, receiptConverterProvider);
  }

  // Lets callers that already hold the three converters build one without the providers.
  public static CartItemsConverter newInstance(
      CartItemQuantityConverter cartItemQuantityConverter,
      MeasurementsConverter measurementsConverter, ReceiptConverter receiptConverter) {
    return new CartItemsConverter(cartItemQuantityConverter, measurementsConverter, receiptConverter);
  }
}
