/*
 * Supplies PollPaymentUrlMetaInfoUseCase instances built from a PayApi taken from a single
 * provider, in the same way CreateRedirectIdUseCase_Factory builds its use case.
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
public final class PollPaymentUrlMetaInfoUseCase_Factory implements Factory {
  private final Provider apiProvider;

  public PollPaymentUrlMetaInfoUseCase_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PollPaymentUrlMetaInfoUseCase get() {
    // Each call reads the provider afresh and returns a new use case, and nothing is stored
    // between calls.
    return newInstance((PayApi) apiProvider.get());
  }

  public static PollPaymentUrlMetaInfoUseCase_Factory create(Provider apiProvider) {
    return new PollPaymentUrlMetaInfoUseCase_Factory(apiProvider);
  }

  public static PollPaymentUrlMetaInfoUseCase newInstance(PayApi api) {
    return new PollPaymentUrlMetaInfoUseCase(api);
  }
}
