/*
 * Builds IsBillingContactRequiredUseCase from the dispatchers and GetCurrentRequiredFieldsUseCase
 * from the order package. The candidate factory uses that same required-fields dependency. get
 * resolves both providers and forwards them by position to newInstance.
 */
package com.yandex.pay.base.core.usecases.contacts.billing;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsBillingContactRequiredUseCase_Factory implements Factory<IsBillingContactRequiredUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Because it is a provider, each get asks for the required-fields use case again instead of
   * reusing one captured at construction.
   */
  private final Provider<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider;

  public IsBillingContactRequiredUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getCurrentRequiredFieldsUseCaseProvider = getCurrentRequiredFieldsUseCaseProvider;
  }

  @Override
  public IsBillingContactRequiredUseCase get() {
    // Arguments are evaluated left to right, dispatchers first. A failure in either lookup stops
    // construction.
    return newInstance(dispatchersProvider.get(), getCurrentRequiredFieldsUseCaseProvider.get());
  }

  public static IsBillingContactRequiredUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider) {
    return new IsBillingContactRequiredUseCase_Factory(dispatchersProvider, getCurrentRequiredFieldsUseCaseProvider);
  }

  public static IsBillingContactRequiredUseCase newInstance(CoroutineDispatchers dispatchers,
      GetCurrentRequiredFieldsUseCase getCurrentRequiredFieldsUseCase) {
    // Callers holding both dependencies already can use this path to skip the providers.
    return new IsBillingContactRequiredUseCase(dispatchers, getCurrentRequiredFieldsUseCase);
  }
}
