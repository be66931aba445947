/*
 * Builds GetOwnerServiceUseCase from a single CoroutineDispatchers provider. create wraps the
 * provider, and get forwards the resolved dispatchers to newInstance.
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
public final class GetOwnerServiceUseCase_Factory implements Factory<GetOwnerServiceUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public GetOwnerServiceUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetOwnerServiceUseCase get() {
    // The result is the only non-dispatcher input of IsBillingContactMutableUseCase_Factory. Each
    // call here constructs a new instance.
    return newInstance(dispatchersProvider.get());
  }

  public static GetOwnerServiceUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new GetOwnerServiceUseCase_Factory(dispatchersProvider);
  }

  public static GetOwnerServiceUseCase newInstance(CoroutineDispatchers dispatchers) {
    return new GetOwnerServiceUseCase(dispatchers);
  }
}
