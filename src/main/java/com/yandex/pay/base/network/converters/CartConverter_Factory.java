/*
 * Supplies CartConverter, assembled from five converters: cart items, cart total, measurements,
 * coupons and discounts. create only stores the five providers. get asks each provider for a value
 * and passes the five results to newInstance, which calls the constructor. The converter factories
 * for all five of these types, apart from CartItemsConverter, build new objects on every get.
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
public final class CartConverter_Factory implements Factory {
  private final Provider cartItemsConverterProvider;

  private final Provider cartTotalConverterProvider;

  private final Provider measurementsConverterProvider;

  private final Provider couponsConverterProvider;

  private final Provider discountsConverterProvider;

  // The five providers must be given in the same order as the constructor parameters, because all
  // of them share the raw Provider type and a swap would compile but fail with a
  // ClassCastException in get.
  public CartConverter_Factory(Provider cartItemsConverterProvider,
      Provider cartTotalConverterProvider,
      Provider measurementsConverterProvider,
      Provider couponsConverterProvider,
      Provider discountsConverterProvider) {
    this.cartItemsConverterProvider = cartItemsConverterProvider;
    this.cartTotalConverterProvider = cartTotalConverterProvider;
    this.measurementsConverterProvider = measurementsConverterProvider;
    this.couponsConverterProvider = couponsConverterProvider;
    this.discountsConverterProvider = discountsConverterProvider;
  }

  @Override
  public CartConverter get() {
    // Each get requests all five dependencies again, so providers that create new objects give
    // every CartConverter its own set. A provider that throws stops the build, and the providers
    // after it are not called.
    return newInstance((CartItemsConverter) cartItemsConverterProvider.get(), (CartTotalConverter) cartTotalConverterProvider.get(), (MeasurementsConverter) measurementsConverterProvider.get(), (CouponsConverter) couponsConverterProvider.get(), (DiscountsConverter) discountsConverterProvider.get());
  }

  public static CartConverter_Factory create(
      Provider cartItemsConverterProvider,
      Provider cartTotalConverterProvider,
      Provider measurementsConverterProvider,
      Provider couponsConverterProvider,
      Provider discountsConverterProvider) {
    return new CartConverter_Factory(cartItemsConverterProvider, cartTotalConverterProvider, measurementsConverterProvider, couponsConverterProvider, discountsConverterProvider);
  }

  // Builds the converter directly from ready objects, bypassing the providers; get also routes
  // through here.
  public static CartConverter newInstance(CartItemsConverter cartItemsConverter,
      CartTotalConverter cartTotalConverter, MeasurementsConverter measurementsConverter,
      CouponsConverter couponsConverter, DiscountsConverter discountsConverter) {
    return new CartConverter(cartItemsConverter, cartTotalConverter, measurementsConverter, couponsConverter, discountsConverter);
  }
}
