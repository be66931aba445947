/*
 * Supplies CreateRedirectIdUseCase instances whose single dependency, a PayApi, comes from one
 * provider; get() reads that provider on every call and hands the result to newInstance.
 */
package com.yandex.pay.domain.usecases;

import javax.inject.Provider;

import com.yandex.pay.data.network.pay.PayApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateRedirectIdUseCase_Factory implements Factory {
  private final Provider apiProvider;

  public CreateRedirectIdUseCase_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CreateRedirectIdUseCase get() {
    // Nothing is cached, so every call builds a new use case, and a provider returning anything
    // but a PayApi throws ClassCastException at the cast.
    return newInstance((PayApi) apiProvider.get());
  }

  public static CreateRedirectIdUseCase_Factory create(Provider apiProvider) {
    return new CreateRedirectIdUseCase_Factory(apiProvider);
  }

  public static CreateRedirectIdUseCase newInstance(PayApi api) {
    return new CreateRedirectIdUseCase(api);
  }
}
