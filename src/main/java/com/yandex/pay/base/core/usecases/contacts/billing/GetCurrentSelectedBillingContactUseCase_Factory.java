/*
 * Creates GetCurrentSelectedBillingContactUseCase from the dispatchers and
 * GetSelectedBillingContactFlowUseCase. It adds the last link in a chain of constructor
 * dependencies: repository, state flow, contacts flow, selected-contact flow, then this use case.
 * get resolves both providers and calls newInstance.
 */
package com.yandex.pay.base.core.usecases.contacts.billing;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCurrentSelectedBillingContactUseCase_Factory implements Factory<GetCurrentSelectedBillingContactUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Provider for the selected-contact flow use case. Resolving it may, in turn, construct the
   * contacts flow and state-flow use cases through their own factories.
   */
  private final Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider;

  public GetCurrentSelectedBillingContactUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getSelectedBillingContactFlowUseCaseProvider = getSelectedBillingContactFlowUseCaseProvider;
  }

  @Override
  public GetCurrentSelectedBillingContactUseCase get() {
    return newInstance(dispatchersProvider.get(), getSelectedBillingContactFlowUseCaseProvider.get());
  }

  public static GetCurrentSelectedBillingContactUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider) {
    return new GetCurrentSelectedBillingContactUseCase_Factory(dispatchersProvider, getSelectedBillingContactFlowUseCaseProvider);
  }

  public static GetCurrentSelectedBillingContactUseCase newInstance(
      CoroutineDispatchers dispatchers,
      GetSelectedBillingContactFlowUseCase getSelectedBillingContactFlowUseCase) {
    // Parameter order must match the constructor. Both types differ, so a swap is caught at
    // compile time.
    return new GetCurrentSelectedBillingContactUseCase(dispatchers, getSelectedBillingContactFlowUseCase);
  }
}
