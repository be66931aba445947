package com.yandex.pay.di.session;

import C3.a_2;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.models.config.BaseConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideMerchantDataFactory implements d_2 {
  private final a_2 configProvider;

  public SessionModule_Companion_ProvideMerchantDataFactory(a_2 configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public MerchantData get() {
    // Config is read from the provider on each call, and the resulting MerchantData is not kept
    // here.
    return provideMerchantData((BaseConfig) configProvider.get());
  }

  public static SessionModule_Companion_ProvideMerchantDataFactory create(
      a_2 configProvider) {
    return new SessionModule_Companion_ProvideMerchantDataFactory(configProvider);
  }

  /**
   * Static form for callers that already hold a BaseConfig. It passes the config straight to
   * SessionModule.Companion.
   */
  public static MerchantData provideMerchantData(BaseConfig config) {
    return (MerchantData) i_2.e(SessionModule.Companion.provideMerchantData(config));
  }
}
