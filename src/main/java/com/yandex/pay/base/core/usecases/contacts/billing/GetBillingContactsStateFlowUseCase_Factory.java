package com.yandex.pay.base.core.usecases.contacts.billing;

import C3.a_2;

import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * This binding is unscoped. Each get() creates a new GetBillingContactsStateFlowUseCase, even
 * though billingContactsRepositoryProvider may hand back the same repository every time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBillingContactsStateFlowUseCase_Factory implements d_2<GetBillingContactsStateFlowUseCase> {
  private final a_2<CoroutineDispatchers> dispatchersProvider;

  private final a_2<BillingContactsRepository> billingContactsRepositoryProvider;

  public GetBillingContactsStateFlowUseCase_Factory(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<BillingContactsRepository> billingContactsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    // Stored as given, with no null check. A null here only fails later, inside get().
    this.billingContactsRepositoryProvider = billingContactsRepositoryProvider;
  }

  @Override
  public GetBillingContactsStateFlowUseCase get() {
    // Both dependencies are read when get() is called, not when the factory is built.
    return newInstance(dispatchersProvider.get(), billingContactsRepositoryProvider.get());
  }

  public static GetBillingContactsStateFlowUseCase_Factory create(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<BillingContactsRepository> billingContactsRepositoryProvider) {
    return new GetBillingContactsStateFlowUseCase_Factory(dispatchersProvider, billingContactsRepositoryProvider);
  }

  /**
   * Takes already resolved instances and never uses the held fields.
   */
  public static GetBillingContactsStateFlowUseCase newInstance(CoroutineDispatchers dispatchers,
      BillingContactsRepository billingContactsRepository) {
    return new GetBillingContactsStateFlowUseCase(dispatchers, billingContactsRepository);
  }
}
