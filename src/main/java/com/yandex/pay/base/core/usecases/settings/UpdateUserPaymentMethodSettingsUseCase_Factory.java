/*
 * Supplies UpdateUserPaymentMethodSettingsUseCase objects from a dispatchers provider and a
 * UserSettingsRepository provider. The dependency shape is the same as that of the billing-id and
 * state-flow settings factories, so all three can draw on one repository if given the same
 * provider. Every get() builds and returns a new, uncached instance.
 */
package com.yandex.pay.base.core.usecases.settings;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateUserPaymentMethodSettingsUseCase_Factory implements Factory<UpdateUserPaymentMethodSettingsUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public UpdateUserPaymentMethodSettingsUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    // Providers are stored as passed in; a null one only surfaces, as a NullPointerException, when
    // get() runs.
    this.dispatchersProvider = dispatchersProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public UpdateUserPaymentMethodSettingsUseCase get() {
    // Dispatchers are resolved before the repository, following Java's left-to-right argument
    // evaluation.
    return newInstance(dispatchersProvider.get(), userSettingsRepositoryProvider.get());
  }

  public static UpdateUserPaymentMethodSettingsUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new UpdateUserPaymentMethodSettingsUseCase_Factory(dispatchersProvider, userSettingsRepositoryProvider);
  }

  /**
   * Builds the use case directly from instances, skipping the providers.
   */
  public static UpdateUserPaymentMethodSettingsUseCase newInstance(CoroutineDispatchers dispatchers,
      UserSettingsRepository userSettingsRepository) {
    return new UpdateUserPaymentMethodSettingsUseCase(dispatchers, userSettingsRepository);
  }
}
