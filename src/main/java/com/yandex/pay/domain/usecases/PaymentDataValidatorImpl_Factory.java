/*
 * Builds PaymentDataValidatorImpl objects from two providers, one for a GetMerchantIdByUrlUseCase
 * and one for a BaseConfig. The constructor or the static create stores the providers. Each get()
 * call then takes one value from each provider and passes both to newInstance.
 */
package com.yandex.pay.domain.usecases;

import javax.inject.Provider;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.core.usecases.network.url.GetMerchantIdByUrlUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentDataValidatorImpl_Factory implements Factory {
  /**
   * The provider is raw, so only the cast in get() checks its value; a provider that yields
   * another type fails there with a ClassCastException.
   */
  private final Provider getMerchantIdByUrlUseCaseProvider;

  private final Provider baseConfigProvider;

  public PaymentDataValidatorImpl_Factory(Provider getMerchantIdByUrlUseCaseProvider,
      Provider baseConfigProvider) {
    this.getMerchantIdByUrlUseCaseProvider = getMerchantIdByUrlUseCaseProvider;
    this.baseConfigProvider = baseConfigProvider;
  }

  @Override
  public PaymentDataValidatorImpl get() {
    return newInstance((GetMerchantIdByUrlUseCase) getMerchantIdByUrlUseCaseProvider.get(),
        (BaseConfig) baseConfigProvider.get());
  }

  public static PaymentDataValidatorImpl_Factory create(
      Provider getMerchantIdByUrlUseCaseProvider, Provider baseConfigProvider) {
    return new PaymentDataValidatorImpl_Factory(getMerchantIdByUrlUseCaseProvider, baseConfigProvider);
  }

  public static PaymentDataValidatorImpl newInstance(
      GetMerchantIdByUrlUseCase getMerchantIdByUrlUseCase, BaseConfig baseConfig) {
    return new PaymentDataValidatorImpl(getMerchantIdByUrlUseCase, baseConfig);
  }
}
