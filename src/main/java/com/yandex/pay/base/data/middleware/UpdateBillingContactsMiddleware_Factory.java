/*
 * Builds UpdateBillingContactsMiddleware from five collaborators: a contacts state-flow use case,
 * a required-fields flow use case, a settings-await use case, a contact validator and the billing
 * contacts repository. The factory keeps only their providers; get() resolves all five in
 * constructor order and hands them to the constructor, producing a new middleware on every call.
 * The SessionScope recorded in the scope metadata is not enforced by this class, which caches
 * nothing.
 */
package com.yandex.pay.base.data.middleware;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository;
import com.yandex.pay.base.core.usecases.contacts.GetContactsStateFlowUseCase;
import com.yandex.pay.base.core.usecases.contacts.ValidateContactUseCase;
import com.yandex.pay.base.core.usecases.order.GetRequiredFieldsFlowUseCase;
import com.yandex.pay.base.core.usecases.settings.AwaitSettingsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class UpdateBillingContactsMiddleware_Factory implements Factory<UpdateBillingContactsMiddleware> {
  /**
   * The five provider fields line up with the middleware constructor parameters in order; adding a
   * dependency means changing the fields, the constructor, create(), get() and newInstance
   * together.
   */
  private final Provider<GetContactsStateFlowUseCase> getContactsStateFlowUseCaseProvider;

  private final Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider;

  private final Provider<AwaitSettingsUseCase> awaitSettingsUseCaseProvider;

  private final Provider<ValidateContactUseCase> validateContactUseCaseProvider;

  private final Provider<BillingContactsRepository> billingContactsRepositoryProvider;

  /**
   * Stores providers without resolving them, so dependency construction is deferred to get() and
   * repeated on every call.
   */
  public UpdateBillingContactsMiddleware_Factory(
      Provider<GetContactsStateFlowUseCase> getContactsStateFlowUseCaseProvider,
      Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider,
      Provider<AwaitSettingsUseCase> awaitSettingsUseCaseProvider,
      Provider<ValidateContactUseCase> validateContactUseCaseProvider,
      Provider<BillingContactsRepository> billingContactsRepositoryProvider) {
    this.getContactsStateFlowUseCaseProvider = getContactsStateFlowUseCaseProvider;
    this.getRequiredFieldsFlowUseCaseProvider = getRequiredFieldsFlowUseCaseProvider;
    this.awaitSettingsUseCaseProvider = awaitSettingsUseCaseProvider;
    this.validateContactUseCaseProvider = validateContactUseCaseProvider;
    this.billingContactsRepositoryProvider = billingContactsRepositoryProvider;
  }

  @Override
  public UpdateBillingContactsMiddleware get() {
    // If any provider throws, the providers before it in this list have already run and no
    // middleware is built.
    return newInstance(getContactsStateFlowUseCaseProvider.get(), getRequiredFieldsFlowUseCaseProvider.get(), awaitSettingsUseCaseProvider.get(), validateContactUseCaseProvider.get(), billingContactsRepositoryProvider.get());
  }

  public static UpdateBillingContactsMiddleware_Factory create(
      Provider<GetContactsStateFlowUseCase> getContactsStateFlowUseCaseProvider,
      Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider,
      Provider<AwaitSettingsUseCase> awaitSettingsUseCaseProvider,
      Provider<ValidateContactUseCase> validateContactUseCaseProvider,
      Provider<BillingContactsRepository> billingContactsRepositoryProvider) {
    return new UpdateBillingContactsMiddleware_Factory(getContactsStateFlowUseCaseProvider, getRequiredFieldsFlowUseCaseProvider, awaitSettingsUseCaseProvider, validateContactUseCaseProvider, billingContactsRepositoryProvider);
  }

  public static UpdateBillingContactsMiddleware newInstance(
      GetContactsStateFlowUseCase getContactsStateFlowUseCase,
      GetRequiredFieldsFlowUseCase getRequiredFieldsFlowUseCase,
      AwaitSettingsUseCase awaitSettingsUseCase, ValidateContactUseCase validateContactUseCase,
      BillingContactsRepository billingContactsRepository) {
    // All five parameter types differ, so a positional mismatch with the constructor fails to
    // compile rather than misrouting a dependency.
    return new UpdateBillingContactsMiddleware(getContactsStateFlowUseCase, getRequiredFieldsFlowUseCase, awaitSettingsUseCase, validateContactUseCase, billingContactsRepository);
  }
}
