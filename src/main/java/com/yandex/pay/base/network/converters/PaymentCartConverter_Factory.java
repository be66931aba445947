package com.yandex.pay.base.network.converters;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentCartConverter_Factory implements d_2 {
  private final a_2 productsListConverterProvider;

  public PaymentCartConverter_Factory(
      a_2 productsListConverterProvider) {
    // Not checked for null; a null provider surfaces only when get() is called.
    this.productsListConverterProvider = productsListConverterProvider;
  }

  public static PaymentCartConverter_Factory create(
      a_2 productsListConverterProvider) {
    return new PaymentCartConverter_Factory(productsListConverterProvider);
  }

  public static PaymentCartConverter newInstance(ProductsListConverter productsListConverter) {
    return new PaymentCartConverter(productsListConverter);
  }

  @Override
  public PaymentCartConverter get() {
    // Queries the provider anew on every call; a result that is not a ProductsListConverter throws
    // ClassCastException.
    return newInstance((ProductsListConverter) productsListConverterProvider.get());
  }
}
