/*
 * Provides ProductsListConverter objects, the dependency PaymentCartConverter_Factory asks for,
 * through Dagger's Factory interface with no inputs of its own.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProductsListConverter_Factory implements Factory {
  public static ProductsListConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductsListConverter newInstance() {
    return new ProductsListConverter();
  }

  @Override
  public ProductsListConverter get() {
    // Returns a new converter per call; only the factory from create is shared.
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final ProductsListConverter_Factory INSTANCE = new ProductsListConverter_Factory();
  }
}
