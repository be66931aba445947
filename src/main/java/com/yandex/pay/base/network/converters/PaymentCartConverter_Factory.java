/*
 * Creates PaymentCartConverter objects for Dagger, each wrapping a ProductsListConverter drawn
 * from the provider passed in at construction. create and the constructor are interchangeable ways
 * to build the factory.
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
public final class PaymentCartConverter_Factory implements Factory {
  private final Provider productsListConverterProvider;

  public PaymentCartConverter_Factory(
      Provider productsListConverterProvider) {
    this.productsListConverterProvider = productsListConverterProvider;
  }

  public static PaymentCartConverter_Factory create(
      Provider productsListConverterProvider) {
    return new PaymentCartConverter_Factory(productsListConverterProvider);
  }

  public static PaymentCartConverter newInstance(ProductsListConverter productsListConverter) {
    return new PaymentCartConverter(productsListConverter);
  }

  @Override
  public PaymentCartConverter get() {
    // The provider is asked again on every call, so whether converters share one list converter
    // depends on what that provider returns.
    return newInstance((ProductsListConverter) productsListConverterProvider.get());
  }
}
