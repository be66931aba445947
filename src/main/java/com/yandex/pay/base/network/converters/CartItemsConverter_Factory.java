/*
 * Supplies CartItemsConverter, built from a CartItemQuantityConverter, a MeasurementsConverter and
 * a ReceiptConverter. create stores the providers, and get pulls one value from each and hands
 * them to newInstance.
 */
package com.yandex.pay.base.network.converters;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartItemsConverter_Factory implements Factory {
  private final Provider cartItemQuantityConverterProvider;

  private final Provider measurementsConverterProvider;

  private final Provider receiptConverterProvider;

  // MeasurementsConverter is also a dependency of CartConverter; whether both receive the same
  // object depends on the providers passed to each factory's create.
  public CartItemsConverter_Factory(
      Provider cartItemQuantityConverterProvider,
      Provider measurementsConverterProvider,
      Provider receiptConverterProvider) {
    this.cartItemQuantityConverterProvider = cartItemQuantityConverterProvider;
    this.measurementsConverterProvider = measurementsConverterProvider;
    this.receiptConverterProvider = receiptConverterProvider;
  }

  @Override
  public CartItemsConverter get() {
    // Providers are called in constructor order: quantity, measurements, receipt. The casts fail
    // at run time with a ClassCastException if a provider is passed in the wrong position.
    return newInstance((CartItemQuantityConverter) cartItemQuantityConverterProvider.get(), (MeasurementsConverter) measurementsConverterProvider.get(), (ReceiptConverter) receiptConverterProvider.get());
  }

  public static CartItemsConverter_Factory create(
      Provider cartItemQuantityConverterProvider,
      Provider measurementsConverterProvider,
      Provider receiptConverterProvider) {
    return new CartItemsConverter_Factory(cartItemQuantityConverterProvider, measurementsConverterProvider, receiptConverterProvider);
  }

  public static CartItemsConverter newInstance(
      CartItemQuantityConverter cartItemQuantityConverter,
      MeasurementsConverter measurementsConverter, ReceiptConverter receiptConverter) {
    return new CartItemsConverter(cartItemQuantityConverter, measurementsConverter, receiptConverter);
  }
}
