/*
 * Creates GetSelectedBillingContactFlowUseCase from the dispatchers and the billing-contacts flow
 * use case. get resolves both providers in order and constructs the object through newInstance;
 * create only packages the providers.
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
public final class GetSelectedBillingContactFlowUseCase_Factory implements Factory<GetSelectedBillingContactFlowUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * This is the shared upstream dependency also taken by the size and current-contacts factories.
   * Its product feeds GetCurrentSelectedBillingContactUseCase_Factory.
   */
  private final Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider;

  public GetSelectedBillingContactFlowUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getBillingContactsFlowUseCaseProvider = getBillingContactsFlowUseCaseProvider;
  }

  @Override
  public GetSelectedBillingContactFlowUseCase get() {
    // Each get looks up both providers again, so a new use case object is built per call.
    return newInstance(dispatchersProvider.get(), getBillingContactsFlowUseCaseProvider.get());
  }

  public static GetSelectedBillingContactFlowUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    return new GetSelectedBillingContactFlowUseCase_Factory(dispatchersProvider, getBillingContactsFlowUseCaseProvider);
  }

  public static GetSelectedBillingContactFlowUseCase newInstance(CoroutineDispatchers dispatchers,
      GetBillingContactsFlowUseCase getBillingContactsFlowUseCase) {
    return new GetSelectedBillingContactFlowUseCase(dispatchers, getBillingContactsFlowUseCase);
  }
}
