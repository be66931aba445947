package com.yandex.pay.base.core.usecases.contacts.billing;

import C3.a_2;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * This binding is unscoped. Every get() creates a new GetOwnerServiceUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetOwnerServiceUseCase_Factory implements d_2<GetOwnerServiceUseCase> {
  private final a_2<CoroutineDispatchers> dispatchersProvider;

  public GetOwnerServiceUseCase_Factory(a_2<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetOwnerServiceUseCase get() {
    // Reads dispatchersProvider at call time, not at construction time.
    return newInstance(dispatchersProvider.get());
  }

  public static GetOwnerServiceUseCase_Factory create(
      a_2<CoroutineDispatchers> dispatchersProvider) {
    return new GetOwnerServiceUseCase_Factory(dispatchersProvider);
  }

  /**
   * Passes dispatchers straight to the constructor and skips the stored field.
   */
  public static GetOwnerServiceUseCase newInstance(CoroutineDispatchers dispatchers) {
    return new GetOwnerServiceUseCase(dispatchers);
  }
}
