/*
 * Builds ValidateEmailUseCase from a single CoroutineDispatchers provider. get fetches the
 * dispatchers and hands them to newInstance, which calls the constructor, while create only wraps
 * a provider in a new factory.
 */
package com.yandex.pay.base.core.usecases.contacts;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ValidateEmailUseCase_Factory implements Factory<ValidateEmailUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public ValidateEmailUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ValidateEmailUseCase get() {
    // The provider is read afresh on every get, so each call here constructs a separate use case
    // object.
    return newInstance(dispatchersProvider.get());
  }

  public static ValidateEmailUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ValidateEmailUseCase_Factory(dispatchersProvider);
  }

  public static ValidateEmailUseCase newInstance(CoroutineDispatchers dispatchers) {
    return new ValidateEmailUseCase(dispatchers);
  }
}
