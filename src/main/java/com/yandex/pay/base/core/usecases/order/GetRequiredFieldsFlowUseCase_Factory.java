/*
 * Supplies GetRequiredFieldsFlowUseCase objects from a dispatchers provider and a
 * RequiredFieldsRepository provider. GetCurrentRequiredFieldsUseCase_Factory takes a provider of
 * this same type, so instances made here can feed that use case. Each get() builds a new object
 * and keeps no reference to it.
 */
package com.yandex.pay.base.core.usecases.order;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetRequiredFieldsFlowUseCase_Factory implements Factory<GetRequiredFieldsFlowUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<RequiredFieldsRepository> requiredFieldsRepositoryProvider;

  public GetRequiredFieldsFlowUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<RequiredFieldsRepository> requiredFieldsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requiredFieldsRepositoryProvider = requiredFieldsRepositoryProvider;
  }

  @Override
  public GetRequiredFieldsFlowUseCase get() {
    // Dispatchers are resolved before the repository because arguments are evaluated left to
    // right.
    return newInstance(dispatchersProvider.get(), requiredFieldsRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same two providers.
   */
  public static GetRequiredFieldsFlowUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<RequiredFieldsRepository> requiredFieldsRepositoryProvider) {
    return new GetRequiredFieldsFlowUseCase_Factory(dispatchersProvider, requiredFieldsRepositoryProvider);
  }

  /**
   * Builds the use case from instances already in hand, with no provider lookups.
   */
  public static GetRequiredFieldsFlowUseCase newInstance(CoroutineDispatchers dispatchers,
      RequiredFieldsRepository requiredFieldsRepository) {
    return new GetRequiredFieldsFlowUseCase(dispatchers, requiredFieldsRepository);
  }
}
