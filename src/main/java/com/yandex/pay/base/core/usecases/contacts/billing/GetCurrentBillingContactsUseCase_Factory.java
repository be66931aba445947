package com.yandex.pay.base.core.usecases.contacts.billing;

import C3.a_2;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * This binding is unscoped. Each get() builds a new GetCurrentBillingContactsUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCurrentBillingContactsUseCase_Factory implements d_2<GetCurrentBillingContactsUseCase> {
  private final a_2<CoroutineDispatchers> dispatchersProvider;

  private final a_2<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider;

  public GetCurrentBillingContactsUseCase_Factory(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getBillingContactsFlowUseCaseProvider = getBillingContactsFlowUseCaseProvider;
  }

  @Override
  public GetCurrentBillingContactsUseCase get() {
    // Resolves both dependencies on every call, dispatchers first. A failure in either one stops
    // construction.
    return newInstance(dispatchersProvider.get(), getBillingContactsFlowUseCaseProvider.get());
  }

  public static GetCurrentBillingContactsUseCase_Factory create(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    return new GetCurrentBillingContactsUseCase_Factory(dispatchersProvider, getBillingContactsFlowUseCaseProvider);
  }

  /**
   * Takes resolved instances directly and bypasses the held fields.
   */
  public static GetCurrentBillingContactsUseCase newInstance(CoroutineDispatchers dispatchers,
      GetBillingContactsFlowUseCase getBillingContactsFlowUseCase) {
    return new GetCurrentBillingContactsUseCase(dispatchers, getBillingContactsFlowUseCase);
  }
}
