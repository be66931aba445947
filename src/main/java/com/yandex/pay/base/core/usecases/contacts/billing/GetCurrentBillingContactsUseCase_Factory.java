/*
 * Constructs GetCurrentBillingContactsUseCase from the dispatchers and the billing-contacts flow
 * use case. Its product is in turn one of the six inputs to
 * GetBillingContactCandidateUseCase_Factory.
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
public final class GetCurrentBillingContactsUseCase_Factory implements Factory<GetCurrentBillingContactsUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * The flow use case is fetched lazily through this provider each time get runs, never in the
   * constructor.
   */
  private final Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider;

  public GetCurrentBillingContactsUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getBillingContactsFlowUseCaseProvider = getBillingContactsFlowUseCaseProvider;
  }

  @Override
  public GetCurrentBillingContactsUseCase get() {
    // Dispatchers come first and the flow use case second, matching the constructor's parameter
    // order. A throwing provider leaves no use case built.
    return newInstance(dispatchersProvider.get(), getBillingContactsFlowUseCaseProvider.get());
  }

  public static GetCurrentBillingContactsUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    return new GetCurrentBillingContactsUseCase_Factory(dispatchersProvider, getBillingContactsFlowUseCaseProvider);
  }

  public static GetCurrentBillingContactsUseCase newInstance(CoroutineDispatchers dispatchers,
      GetBillingContactsFlowUseCase getBillingContactsFlowUseCase) {
    return new GetCurrentBillingContactsUseCase(dispatchers, getBillingContactsFlowUseCase);
  }
}
