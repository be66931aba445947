/*
 * Supplies CreatePaymentSheetUseCase objects from a dispatchers provider and a BaseConfig
 * provider. Each get() reads both providers afresh and constructs a new use case, so a config
 * provider that returns different values over time gives differently configured instances.
 */
package com.yandex.pay.base.core.usecases.paymentsheet;

import javax.inject.Provider;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreatePaymentSheetUseCase_Factory implements Factory<CreatePaymentSheetUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<BaseConfig> configProvider;

  public CreatePaymentSheetUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<BaseConfig> configProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CreatePaymentSheetUseCase get() {
    // No instance is cached here; every call constructs a new use case.
    return newInstance(dispatchersProvider.get(), configProvider.get());
  }

  public static CreatePaymentSheetUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<BaseConfig> configProvider) {
    return new CreatePaymentSheetUseCase_Factory(dispatchersProvider, configProvider);
  }

  /**
   * Lets callers that already hold dispatchers and a config build the use case directly.
   */
  public static CreatePaymentSheetUseCase newInstance(CoroutineDispatchers dispatchers,
      BaseConfig config) {
    return new CreatePaymentSheetUseCase(dispatchers, config);
  }
}
