/*
 * Creates MetadataUrlFlowRepository around an IOrderByUrlDetailsRepository that is fetched from a
 * stored provider on each get() call. It has the same shape as the cart-flow factory but depends
 * on the order-by-URL details repository instead of the payment sheet repository.
 */
package com.yandex.pay.domain.repositories.metadata;

import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MetadataUrlFlowRepository_Factory implements Factory<MetadataUrlFlowRepository> {
  private final Provider orderByUrlDetailsRepositoryProvider;

  public MetadataUrlFlowRepository_Factory(
      Provider orderByUrlDetailsRepositoryProvider) {
    this.orderByUrlDetailsRepositoryProvider = orderByUrlDetailsRepositoryProvider;
  }

  @Override
  public MetadataUrlFlowRepository get() {
    // The provider is called on every get(). Whether repositories share one
    // IOrderByUrlDetailsRepository depends on how that provider is bound, and the cast fails with
    // ClassCastException on a mismatched binding.
    return newInstance((IOrderByUrlDetailsRepository) orderByUrlDetailsRepositoryProvider.get());
  }

  public static MetadataUrlFlowRepository_Factory create(
      Provider orderByUrlDetailsRepositoryProvider) {
    return new MetadataUrlFlowRepository_Factory(orderByUrlDetailsRepositoryProvider);
  }

  public static MetadataUrlFlowRepository newInstance(
      IOrderByUrlDetailsRepository orderByUrlDetailsRepository) {
    return new MetadataUrlFlowRepository(orderByUrlDetailsRepository);
  }
}
