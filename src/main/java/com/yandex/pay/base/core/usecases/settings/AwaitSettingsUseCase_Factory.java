/*
 * Supplies AwaitSettingsUseCase objects from a provider of GetSettingsStateFlowUseCase and a
 * dispatchers provider. The state-flow use case comes first here, unlike the dispatchers-first
 * order used by the other factories. Each get() builds a new instance, taking its flow dependency
 * from whatever GetSettingsStateFlowUseCase_Factory or other provider was supplied.
 */
package com.yandex.pay.base.core.usecases.settings;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AwaitSettingsUseCase_Factory implements Factory<AwaitSettingsUseCase> {
  private final Provider<GetSettingsStateFlowUseCase> getSettingsStateFlowUseCaseProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public AwaitSettingsUseCase_Factory(
      Provider<GetSettingsStateFlowUseCase> getSettingsStateFlowUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    // Fields keep the constructor's order: state-flow provider first, dispatchers second.
    this.getSettingsStateFlowUseCaseProvider = getSettingsStateFlowUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AwaitSettingsUseCase get() {
    // The state-flow use case is resolved before the dispatchers because arguments are evaluated
    // left to right.
    return newInstance(getSettingsStateFlowUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static AwaitSettingsUseCase_Factory create(
      Provider<GetSettingsStateFlowUseCase> getSettingsStateFlowUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new AwaitSettingsUseCase_Factory(getSettingsStateFlowUseCaseProvider, dispatchersProvider);
  }

  /**
   * Parameter order matches the constructor's, with the state-flow use case before dispatchers.
   */
  public static AwaitSettingsUseCase newInstance(
      GetSettingsStateFlowUseCase getSettingsStateFlowUseCase, CoroutineDispatchers dispatchers) {
    return new AwaitSettingsUseCase(getSettingsStateFlowUseCase, dispatchers);
  }
}
