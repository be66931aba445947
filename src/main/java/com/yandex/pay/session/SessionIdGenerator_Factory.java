/*
 * Supplies SessionIdGenerator to Dagger from one MerchantData provider. create only stores the
 * provider; each get resolves it again and builds a new generator. newInstance takes the
 * MerchantData directly, for callers that already hold it.
 */
package com.yandex.pay.session;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionIdGenerator_Factory implements Factory {
  private final Provider merchantDataProvider;

  public SessionIdGenerator_Factory(Provider merchantDataProvider) {
    this.merchantDataProvider = merchantDataProvider;
  }

  @Override
  public SessionIdGenerator get() {
    // The raw provider returns Object, so the value is cast to MerchantData; any other type throws
    // a ClassCastException here.
    return newInstance((MerchantData) merchantDataProvider.get());
  }

  public static SessionIdGenerator_Factory create(Provider merchantDataProvider) {
    return new SessionIdGenerator_Factory(merchantDataProvider);
  }

  public static SessionIdGenerator newInstance(MerchantData merchantData) {
    return new SessionIdGenerator(merchantData);
  }
}
