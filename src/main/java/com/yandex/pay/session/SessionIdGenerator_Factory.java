package com.yandex.pay.session;

import C3.a_2;

import com.yandex.pay.base.api.MerchantData;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionIdGenerator_Factory implements d_2 {
  private final a_2 merchantDataProvider;

  public SessionIdGenerator_Factory(a_2 merchantDataProvider) {
    this.merchantDataProvider = merchantDataProvider;
  }

  @Override
  public SessionIdGenerator get() {
    // Merchant data is fetched on each get(), so each generator gets whatever the provider returns
    // at that moment; another type fails the cast.
    return newInstance((MerchantData) merchantDataProvider.get());
  }

  public static SessionIdGenerator_Factory create(a_2 merchantDataProvider) {
    return new SessionIdGenerator_Factory(merchantDataProvider);
  }

  public static SessionIdGenerator newInstance(MerchantData merchantData) {
    return new SessionIdGenerator(merchantData);
  }
}
