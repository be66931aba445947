/*
 * Supplies PublicDataInteractor objects from a MerchantData provider and a GetPublicDataUseCase
 * provider, without any dispatchers. It is the only factory here whose scope annotation names a
 * scope (ButtonScope). The factory itself still keeps no instance, so any reuse within that scope
 * has to come from outside it.
 */
package com.yandex.pay.base.core.usecases.publicdata;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ButtonScope")
@QualifierMetadata
@DaggerGenerated
public final class PublicDataInteractor_Factory implements Factory<PublicDataInteractor> {
  private final Provider<MerchantData> merchantDataProvider;

  private final Provider<GetPublicDataUseCase> getPublicDataUseCaseProvider;

  public PublicDataInteractor_Factory(Provider<MerchantData> merchantDataProvider,
      Provider<GetPublicDataUseCase> getPublicDataUseCaseProvider) {
    this.merchantDataProvider = merchantDataProvider;
    this.getPublicDataUseCaseProvider = getPublicDataUseCaseProvider;
  }

  @Override
  public PublicDataInteractor get() {
    // Merchant data is resolved before the use case, and both are fetched again on every call.
    return newInstance(merchantDataProvider.get(), getPublicDataUseCaseProvider.get());
  }

  /**
   * Static alias for the constructor, with the same argument order.
   */
  public static PublicDataInteractor_Factory create(Provider<MerchantData> merchantDataProvider,
      Provider<GetPublicDataUseCase> getPublicDataUseCaseProvider) {
    return new PublicDataInteractor_Factory(merchantDataProvider, getPublicDataUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold merchant data and the use case.
   */
  public static PublicDataInteractor newInstance(MerchantData merchantData,
      GetPublicDataUseCase getPublicDataUseCase) {
    return new PublicDataInteractor(merchantData, getPublicDataUseCase);
  }
}
