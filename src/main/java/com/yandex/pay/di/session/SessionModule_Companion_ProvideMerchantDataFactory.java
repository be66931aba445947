/*
 * Derives the session-scoped MerchantData from a BaseConfig. get() pulls the config from its
 * provider and passes it to the static provideMerchantData. That method asks
 * SessionModule.Companion for the data and rejects a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.yandex.pay.di.session;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.models.config.BaseConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideMerchantDataFactory implements Factory {
  private final Provider configProvider;

  public SessionModule_Companion_ProvideMerchantDataFactory(Provider configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public MerchantData get() {
    return provideMerchantData((BaseConfig) configProvider.get());
  }

  public static SessionModule_Companion_ProvideMerchantDataFactory create(
      Provider configProvider) {
    return new SessionModule_Companion_ProvideMerchantDataFactory(configProvider);
  }

  /**
   * Can be called without a factory instance when the config is already at hand; the same null
   * check applies.
   */
  public static MerchantData provideMerchantData(BaseConfig config) {
    return (MerchantData) Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideMerchantData(config));
  }
}
