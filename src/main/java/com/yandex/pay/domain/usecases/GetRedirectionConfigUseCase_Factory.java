/*
 * Supplies GetRedirectionConfigUseCase instances from two providers, one for the concrete
 * MobilePaymentApiImpl and one for SessionConfig. get() reads both on each call and passes them to
 * newInstance. create only wraps the providers, so nothing is resolved until get() runs.
 */
package com.yandex.pay.domain.usecases;

import javax.inject.Provider;

import com.yandex.pay.SessionConfig;
import com.yandex.pay.data.network.mobpayment.MobilePaymentApiImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetRedirectionConfigUseCase_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider configProvider;

  public GetRedirectionConfigUseCase_Factory(Provider apiProvider,
      Provider configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public GetRedirectionConfigUseCase get() {
    // The cast targets the implementation class rather than an interface, so the api provider must
    // yield a MobilePaymentApiImpl or this line throws ClassCastException.
    return newInstance((MobilePaymentApiImpl) apiProvider.get(), (SessionConfig) configProvider.get());
  }

  public static GetRedirectionConfigUseCase_Factory create(Provider apiProvider,
      Provider configProvider) {
    return new GetRedirectionConfigUseCase_Factory(apiProvider, configProvider);
  }

  public static GetRedirectionConfigUseCase newInstance(MobilePaymentApiImpl api,
      SessionConfig config) {
    return new GetRedirectionConfigUseCase(api, config);
  }
}
