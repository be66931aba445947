/*
 * Builds a PublicDataInteractor from a MerchantData value and a PayApi, each drawn from its
 * provider on every get call and handed to newInstance, which calls the constructor directly. No
 * instance is cached in this class, so any reuse within the button scope has to come from whatever
 * holds the factory.
 */
package com.yandex.pay.data.publicdata;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.data.network.pay.PayApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ButtonScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicDataInteractor_Factory implements Factory<PublicDataInteractor> {
  private final Provider<MerchantData> merchantDataProvider;

  private final Provider<PayApi> payApiProvider;

  public PublicDataInteractor_Factory(Provider<MerchantData> merchantDataProvider,
      Provider<PayApi> payApiProvider) {
    this.merchantDataProvider = merchantDataProvider;
    this.payApiProvider = payApiProvider;
  }

  @Override
  public PublicDataInteractor get() {
    // Both providers are queried anew on each call, and whether they return shared objects depends
    // on their own bindings.
    return newInstance(merchantDataProvider.get(), payApiProvider.get());
  }

  public static PublicDataInteractor_Factory create(
      Provider<MerchantData> merchantDataProvider,
      Provider<PayApi> payApiProvider) {
    return new PublicDataInteractor_Factory(merchantDataProvider, payApiProvider);
  }

  public static PublicDataInteractor newInstance(MerchantData merchantData, PayApi payApi) {
    return new PublicDataInteractor(merchantData, payApi);
  }
}
