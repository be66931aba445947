/*
 * Assembles GetBillingContactCandidateUseCase from six dependencies: the dispatchers, the
 * required-fields lookup from the order package, the combined contact validator, and three
 * billing-contact use cases for the current list, the current selection and selecting a contact.
 * The constructor stores six providers, get resolves them and forwards the results to newInstance,
 * and create is a static shorthand for the constructor. Its inputs include the products of several
 * sibling factories in this package, so it sits at the end of the billing-contact chain built
 * here.
 */
package com.yandex.pay.base.core.usecases.contacts.billing;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.contacts.ValidateContactUseCase;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBillingContactCandidateUseCase_Factory implements Factory<GetBillingContactCandidateUseCase> {
  /**
   * Providers are kept rather than resolved values, so each dependency is looked up only when get
   * runs, not when the factory is built.
   */
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider;

  /**
   * Same ValidateContactUseCase type that the contacts-package factory constructs from the phone
   * and email validators.
   */
  private final Provider<ValidateContactUseCase> validateContactUseCaseProvider;

  private final Provider<GetCurrentBillingContactsUseCase> getCurrentBillingContactsUseCaseProvider;

  /**
   * Typed as the use case that GetCurrentSelectedBillingContactUseCase_Factory builds, so the
   * selection read here comes through the selected-contact flow chain.
   */
  private final Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider;

  private final Provider<SelectBillingContactUseCase> selectBillingContactUseCaseProvider;

  public GetBillingContactCandidateUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider,
      Provider<ValidateContactUseCase> validateContactUseCaseProvider,
      Provider<GetCurrentBillingContactsUseCase> getCurrentBillingContactsUseCaseProvider,
      Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider,
      Provider<SelectBillingContactUseCase> selectBillingContactUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getCurrentRequiredFieldsUseCaseProvider = getCurrentRequiredFieldsUseCaseProvider;
    this.validateContactUseCaseProvider = validateContactUseCaseProvider;
    this.getCurrentBillingContactsUseCaseProvider = getCurrentBillingContactsUseCaseProvider;
    this.getCurrentSelectedBillingContactUseCaseProvider = getCurrentSelectedBillingContactUseCaseProvider;
    this.selectBillingContactUseCaseProvider = selectBillingContactUseCaseProvider;
  }

  @Override
  public GetBillingContactCandidateUseCase get() {
    // The six get calls run left to right in parameter order. A provider that throws stops the
    // remaining lookups, and no use case is created.
    return newInstance(dispatchersProvider.get(), getCurrentRequiredFieldsUseCaseProvider.get(), validateContactUseCaseProvider.get(), getCurrentBillingContactsUseCaseProvider.get(), getCurrentSelectedBillingContactUseCaseProvider.get(), selectBillingContactUseCaseProvider.get());
  }

  public static GetBillingContactCandidateUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider,
      Provider<ValidateContactUseCase> validateContactUseCaseProvider,
      Provider<GetCurrentBillingContactsUseCase> getCurrentBillingContactsUseCaseProvider,
      Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider,
      Provider<SelectBillingContactUseCase> selectBillingContactUseCaseProvider) {
    // Takes the six providers in the same order as the constructor and adds nothing else.
    return new GetBillingContactCandidateUseCase_Factory(dispatchersProvider, getCurrentRequiredFieldsUseCaseProvider, validateContactUseCaseProvider, getCurrentBillingContactsUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, selectBillingContactUseCaseProvider);
  }

  /**
   * Arguments are forwarded by position. All six parameter types differ, so reordering them here
   * or in the constructor fails to compile instead of silently swapping dependencies.
   */
  public static GetBillingContactCandidateUseCase newInstance(
      CoroutineDispatchers dispatchers,
      GetCurrentRequiredFieldsUseCase getCurrentRequiredFieldsUseCase,
      ValidateContactUseCase validateContactUseCase,
      GetCurrentBillingContactsUseCase getCurrentBillingContactsUseCase,
      GetCurrentSelectedBillingContactUseCase getCurrentSelectedBillingContactUseCase,
      SelectBillingContactUseCase selectBillingContactUseCase) {
    return new GetBillingContactCandidateUseCase(dispatchers, getCurrentRequiredFieldsUseCase, validateContactUseCase, getCurrentBillingContactsUseCase, getCurrentSelectedBillingContactUseCase, selectBillingContactUseCase);
  }
}
