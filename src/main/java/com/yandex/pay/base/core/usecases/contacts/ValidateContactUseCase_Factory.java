/*
 * Supplies ValidateContactUseCase objects to Dagger. It pulls a dispatcher set, a phone validator
 * and an email validator from three providers and passes them, in that order, to the use case
 * constructor. create wraps the providers in a new factory, and get resolves them on every call.
 * newInstance is the single construction path, and callers that already hold built dependencies
 * can call it directly.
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
public final class ValidateContactUseCase_Factory implements Factory<ValidateContactUseCase> {
  /**
   * Each provider field is final and set once in the constructor. Nothing is resolved until get
   * runs, so building the factory never touches the dependencies.
   */
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ValidatePhoneUseCase> validatePhoneUseCaseProvider;

  private final Provider<ValidateEmailUseCase> validateEmailUseCaseProvider;

  public ValidateContactUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ValidatePhoneUseCase> validatePhoneUseCaseProvider,
      Provider<ValidateEmailUseCase> validateEmailUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.validatePhoneUseCaseProvider = validatePhoneUseCaseProvider;
    this.validateEmailUseCaseProvider = validateEmailUseCaseProvider;
  }

  @Override
  public ValidateContactUseCase get() {
    // Java evaluates arguments left to right, so the dispatchers are fetched first, then the phone
    // validator, then the email validator. If one provider throws, the later ones are never asked
    // and no use case is built.
    return newInstance(dispatchersProvider.get(), validatePhoneUseCaseProvider.get(), validateEmailUseCaseProvider.get());
  }

  public static ValidateContactUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ValidatePhoneUseCase> validatePhoneUseCaseProvider,
      Provider<ValidateEmailUseCase> validateEmailUseCaseProvider) {
    return new ValidateContactUseCase_Factory(dispatchersProvider, validatePhoneUseCaseProvider, validateEmailUseCaseProvider);
  }

  public static ValidateContactUseCase newInstance(CoroutineDispatchers dispatchers,
      ValidatePhoneUseCase validatePhoneUseCase, ValidateEmailUseCase validateEmailUseCase) {
    return new ValidateContactUseCase(dispatchers, validatePhoneUseCase, validateEmailUseCase);
  }
}
