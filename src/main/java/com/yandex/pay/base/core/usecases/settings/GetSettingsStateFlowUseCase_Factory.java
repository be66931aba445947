/*
 * Supplies GetSettingsStateFlowUseCase objects from a dispatchers provider and a
 * UserSettingsRepository provider. AwaitSettingsUseCase_Factory takes a provider of this type, so
 * these instances can sit underneath that use case. Each get() reads both providers and returns a
 * new object without keeping it.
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
public final class GetSettingsStateFlowUseCase_Factory implements Factory<GetSettingsStateFlowUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public GetSettingsStateFlowUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public GetSettingsStateFlowUseCase get() {
    // The repository is fetched from its provider on every call, so sharing one repository across
    // use cases depends on the provider passed in.
    return newInstance(dispatchersProvider.get(), userSettingsRepositoryProvider.get());
  }

  /**
   * Same effect as the constructor, taking providers in the same order.
   */
  public static GetSettingsStateFlowUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new GetSettingsStateFlowUseCase_Factory(dispatchersProvider, userSettingsRepositoryProvider);
  }

  /**
   * Builds the use case from ready instances without provider lookups.
   */
  public static GetSettingsStateFlowUseCase newInstance(CoroutineDispatchers dispatchers,
      UserSettingsRepository userSettingsRepository) {
    return new GetSettingsStateFlowUseCase(dispatchers, userSettingsRepository);
  }
}
