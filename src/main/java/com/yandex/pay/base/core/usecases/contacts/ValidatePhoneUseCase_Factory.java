/*
 * Builds ValidatePhoneUseCase from one CoroutineDispatchers provider. create stores the provider,
 * get resolves it, and newInstance runs the constructor with the result.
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
public final class ValidatePhoneUseCase_Factory implements Factory<ValidatePhoneUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public ValidatePhoneUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ValidatePhoneUseCase get() {
    // No instance is kept here; two get calls return two distinct use case objects, each built
    // from whatever the provider returned at that moment.
    return newInstance(dispatchersProvider.get());
  }

  public static ValidatePhoneUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ValidatePhoneUseCase_Factory(dispatchersProvider);
  }

  public static ValidatePhoneUseCase newInstance(CoroutineDispatchers dispatchers) {
    return new ValidatePhoneUseCase(dispatchers);
  }
}
