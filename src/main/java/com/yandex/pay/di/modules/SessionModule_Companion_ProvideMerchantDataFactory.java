/*
 * Builds MerchantData from the session's BaseConfig. get pulls the config from its provider and
 * passes it to SessionModule.Companion.provideMerchantData, whose result must not be null.
 */
package com.yandex.pay.di.modules;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.models.config.BaseConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class SessionModule_Companion_ProvideMerchantDataFactory implements Factory<MerchantData> {
  private final Provider<BaseConfig> configProvider;

  public SessionModule_Companion_ProvideMerchantDataFactory(
      Provider<BaseConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static SessionModule_Companion_ProvideMerchantDataFactory create(
      Provider<BaseConfig> configProvider) {
    return new SessionModule_Companion_ProvideMerchantDataFactory(configProvider);
  }

  public static MerchantData provideMerchantData(BaseConfig config) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideMerchantData(config));
  }

  @Override
  public MerchantData get() {
    // Each call fetches the config anew and calls the module method again, so this factory keeps
    // no MerchantData instance of its own.
    return provideMerchantData(configProvider.get());
  }
}
