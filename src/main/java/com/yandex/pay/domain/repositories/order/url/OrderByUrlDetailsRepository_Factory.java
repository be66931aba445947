/*
 * Builds OrderByUrlDetailsRepository from an OrderByUrlDetailsCache, a GetOrderByUrlUseCase and
 * deferred payment URL flow data. The cache and use case are fetched from their providers as soon
 * as get() runs. The flow data is wrapped in a Lazy, so its provider is not called until the
 * repository asks for the value.
 */
package com.yandex.pay.domain.repositories.order.url;

import com.yandex.pay.base.core.usecases.network.order.GetOrderByUrlUseCase;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class OrderByUrlDetailsRepository_Factory implements Factory<OrderByUrlDetailsRepository> {
  private final Provider orderByUrlDetailsCacheProvider;

  private final Provider getOrderByUrlUseCaseProvider;

  private final Provider paymentUrlFlowDataProvider;

  public OrderByUrlDetailsRepository_Factory(
      Provider orderByUrlDetailsCacheProvider,
      Provider getOrderByUrlUseCaseProvider,
      Provider paymentUrlFlowDataProvider) {
    this.orderByUrlDetailsCacheProvider = orderByUrlDetailsCacheProvider;
    this.getOrderByUrlUseCaseProvider = getOrderByUrlUseCaseProvider;
    this.paymentUrlFlowDataProvider = paymentUrlFlowDataProvider;
  }

  @Override
  public OrderByUrlDetailsRepository get() {
    // DoubleCheck.lazy runs the provider at most once, on the first Lazy.get(), and returns that
    // same value afterward. A new Lazy is made on every call here, so each repository gets its own
    // Lazy.
    return newInstance((OrderByUrlDetailsCache) orderByUrlDetailsCacheProvider.get(), (GetOrderByUrlUseCase) getOrderByUrlUseCaseProvider.get(), DoubleCheck.lazy(paymentUrlFlowDataProvider));
  }

  public static OrderByUrlDetailsRepository_Factory create(
      Provider orderByUrlDetailsCacheProvider,
      Provider getOrderByUrlUseCaseProvider,
      Provider paymentUrlFlowDataProvider) {
    return new OrderByUrlDetailsRepository_Factory(orderByUrlDetailsCacheProvider, getOrderByUrlUseCaseProvider, paymentUrlFlowDataProvider);
  }

  /**
   * paymentUrlFlowData is a raw Lazy, so its element type is not checked here.
   */
  public static OrderByUrlDetailsRepository newInstance(
      OrderByUrlDetailsCache orderByUrlDetailsCache,
      GetOrderByUrlUseCase getOrderByUrlUseCase, Lazy paymentUrlFlowData) {
    return new OrderByUrlDetailsRepository(orderByUrlDetailsCache, getOrderByUrlUseCase, paymentUrlFlowData);
  }
}
