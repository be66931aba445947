package com.yandex.pay.base.core.usecases.contacts.billing;

import C3.a_2;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * This binding is unscoped and unqualified. Each get() wraps whatever
 * getBillingContactsStateFlowUseCaseProvider returns at that moment in a new
 * GetBillingContactsFlowUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBillingContactsFlowUseCase_Factory implements d_2<GetBillingContactsFlowUseCase> {
  private final a_2<CoroutineDispatchers> dispatchersProvider;

  private final a_2<GetBillingContactsStateFlowUseCase> getBillingContactsStateFlowUseCaseProvider;

  public GetBillingContactsFlowUseCase_Factory(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<GetBillingContactsStateFlowUseCase> getBillingContactsStateFlowUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getBillingContactsStateFlowUseCaseProvider = getBillingContactsStateFlowUseCaseProvider;
  }

  @Override
  public GetBillingContactsFlowUseCase get() {
    // Resolves dispatchers first, then the state flow use case, on every call. Nothing is stored
    // between calls.
    return newInstance(dispatchersProvider.get(), getBillingContactsStateFlowUseCaseProvider.get());
  }

  public static GetBillingContactsFlowUseCase_Factory create(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<GetBillingContactsStateFlowUseCase> getBillingContactsStateFlowUseCaseProvider) {
    return new GetBillingContactsFlowUseCase_Factory(dispatchersProvider, getBillingContactsStateFlowUseCaseProvider);
  }

  /**
   * Uses the given instances directly and ignores the held fields.
   */
  public static GetBillingContactsFlowUseCase newInstance(CoroutineDispatchers dispatchers,
      GetBillingContactsStateFlowUseCase getBillingContactsStateFlowUseCase) {
    return new GetBillingContactsFlowUseCase(dispatchers, getBillingContactsStateFlowUseCase);
  }
}
