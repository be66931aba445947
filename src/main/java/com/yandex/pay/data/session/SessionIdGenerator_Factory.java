/*
 * Builds a SessionIdGenerator from MerchantData, which is read from its provider on each get and
 * passed to the constructor through newInstance. With empty scope metadata and no cached field,
 * each get returns a separate generator bound to whatever merchant data the provider yields at
 * that moment.
 */
package com.yandex.pay.data.session;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionIdGenerator_Factory implements Factory<SessionIdGenerator> {
  private final Provider<MerchantData> merchantDataProvider;

  public SessionIdGenerator_Factory(Provider<MerchantData> merchantDataProvider) {
    this.merchantDataProvider = merchantDataProvider;
  }

  @Override
  public SessionIdGenerator get() {
    return newInstance(merchantDataProvider.get());
  }

  public static SessionIdGenerator_Factory create(
      Provider<MerchantData> merchantDataProvider) {
    return new SessionIdGenerator_Factory(merchantDataProvider);
  }

  public static SessionIdGenerator newInstance(MerchantData merchantData) {
    return new SessionIdGenerator(merchantData);
  }
}
