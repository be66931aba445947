/*
 * Builds SplitMerchantDataRepository from three providers: a split merchant data cache, a use case
 * that fetches split merchant data, and the MerchantData value. The constructor only stores the
 * providers and does not query them. Each get() call pulls a value from all three and returns a
 * new repository.
 */
package com.yandex.pay.domain.repositories.merchant;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.usecases.network.merchant.GetSplitMerchantDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class SplitMerchantDataRepository_Factory implements Factory<SplitMerchantDataRepository> {
  /**
   * The providers are raw types, so their element types are checked only by the casts in get(). A
   * mismatched binding fails there with ClassCastException, not when the factory is built.
   */
  private final Provider splitMerchantDataCacheProvider;

  private final Provider getSplitMerchantDataUseCaseProvider;

  private final Provider merchantDataProvider;

  public SplitMerchantDataRepository_Factory(
      Provider splitMerchantDataCacheProvider,
      Provider getSplitMerchantDataUseCaseProvider,
      Provider merchantDataProvider) {
    this.splitMerchantDataCacheProvider = splitMerchantDataCacheProvider;
    this.getSplitMerchantDataUseCaseProvider = getSplitMerchantDataUseCaseProvider;
    this.merchantDataProvider = merchantDataProvider;
  }

  @Override
  public SplitMerchantDataRepository get() {
    // The argument order must match newInstance's parameters: cache, use case, merchant data. All
    // three providers are called on every invocation.
    return newInstance((SplitMerchantDataCache) splitMerchantDataCacheProvider.get(), (GetSplitMerchantDataUseCase) getSplitMerchantDataUseCaseProvider.get(), (MerchantData) merchantDataProvider.get());
  }

  public static SplitMerchantDataRepository_Factory create(
      Provider splitMerchantDataCacheProvider,
      Provider getSplitMerchantDataUseCaseProvider,
      Provider merchantDataProvider) {
    return new SplitMerchantDataRepository_Factory(splitMerchantDataCacheProvider, getSplitMerchantDataUseCaseProvider, merchantDataProvider);
  }

  public static SplitMerchantDataRepository newInstance(
      SplitMerchantDataCache splitMerchantDataCache,
      GetSplitMerchantDataUseCase getSplitMerchantDataUseCase, MerchantData merchantData) {
    return new SplitMerchantDataRepository(splitMerchantDataCache, getSplitMerchantDataUseCase, merchantData);
  }
}
