/*
 * Supplies GetCurrentRequiredFieldsUseCase objects by pairing a dispatchers provider with a
 * provider of GetRequiredFieldsFlowUseCase, so this use case sits on top of the flow use case
 * rather than a repository. Every get() resolves both providers and builds a new instance via
 * newInstance.
 */
package com.yandex.pay.base.core.usecases.order;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCurrentRequiredFieldsUseCase_Factory implements Factory<GetCurrentRequiredFieldsUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider;

  public GetCurrentRequiredFieldsUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider) {
    // Both providers are kept as given, without checks; they are first used inside get().
    this.dispatchersProvider = dispatchersProvider;
    this.getRequiredFieldsFlowUseCaseProvider = getRequiredFieldsFlowUseCaseProvider;
  }

  @Override
  public GetCurrentRequiredFieldsUseCase get() {
    // The flow use case is fetched from its provider on each call, so whether it is shared or
    // fresh depends on the provider passed in.
    return newInstance(dispatchersProvider.get(), getRequiredFieldsFlowUseCaseProvider.get());
  }

  public static GetCurrentRequiredFieldsUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider) {
    return new GetCurrentRequiredFieldsUseCase_Factory(dispatchersProvider, getRequiredFieldsFlowUseCaseProvider);
  }

  /**
   * Direct construction path that skips the providers entirely.
   */
  public static GetCurrentRequiredFieldsUseCase newInstance(CoroutineDispatchers dispatchers,
      GetRequiredFieldsFlowUseCase getRequiredFieldsFlowUseCase) {
    return new GetCurrentRequiredFieldsUseCase(dispatchers, getRequiredFieldsFlowUseCase);
  }
}
