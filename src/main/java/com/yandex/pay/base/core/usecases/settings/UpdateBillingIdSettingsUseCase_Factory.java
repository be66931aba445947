/*
 * Supplies UpdateBillingIdSettingsUseCase objects from a dispatchers provider and a
 * UserSettingsRepository provider. SelectBillingContactUseCase_Factory takes a provider of this
 * type, so billing-contact selection can reach the settings repository through the use case made
 * here. Each get() constructs a new instance.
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
public final class UpdateBillingIdSettingsUseCase_Factory implements Factory<UpdateBillingIdSettingsUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public UpdateBillingIdSettingsUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public UpdateBillingIdSettingsUseCase get() {
    // Both dependencies are resolved freshly on each call, dispatchers first.
    return newInstance(dispatchersProvider.get(), userSettingsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor with identical parameter order.
   */
  public static UpdateBillingIdSettingsUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new UpdateBillingIdSettingsUseCase_Factory(dispatchersProvider, userSettingsRepositoryProvider);
  }

  /**
   * Direct path for callers that already hold dispatchers and the repository.
   */
  public static UpdateBillingIdSettingsUseCase newInstance(CoroutineDispatchers dispatchers,
      UserSettingsRepository userSettingsRepository) {
    return new UpdateBillingIdSettingsUseCase(dispatchers, userSettingsRepository);
  }
}
