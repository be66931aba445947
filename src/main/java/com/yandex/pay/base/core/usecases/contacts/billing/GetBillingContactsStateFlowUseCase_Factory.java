/*
 * Produces GetBillingContactsStateFlowUseCase from the dispatchers and a
 * BillingContactsRepository. It is the only factory in this set whose dependency comes from the
 * repositories package. get resolves both providers and passes them by position to newInstance.
 */
package com.yandex.pay.base.core.usecases.contacts.billing;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBillingContactsStateFlowUseCase_Factory implements Factory<GetBillingContactsStateFlowUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * This provider is read on every get. Whether separate use cases share one repository therefore
   * depends on how the provider is bound, not on this class.
   */
  private final Provider<BillingContactsRepository> billingContactsRepositoryProvider;

  public GetBillingContactsStateFlowUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<BillingContactsRepository> billingContactsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.billingContactsRepositoryProvider = billingContactsRepositoryProvider;
  }

  @Override
  public GetBillingContactsStateFlowUseCase get() {
    return newInstance(dispatchersProvider.get(), billingContactsRepositoryProvider.get());
  }

  public static GetBillingContactsStateFlowUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<BillingContactsRepository> billingContactsRepositoryProvider) {
    return new GetBillingContactsStateFlowUseCase_Factory(dispatchersProvider, billingContactsRepositoryProvider);
  }

  public static GetBillingContactsStateFlowUseCase newInstance(CoroutineDispatchers dispatchers,
      BillingContactsRepository billingContactsRepository) {
    // Code that already holds the dispatchers and the repository can use this path without going
    // through providers.
    return new GetBillingContactsStateFlowUseCase(dispatchers, billingContactsRepository);
  }
}
