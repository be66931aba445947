package com.yandex.pay.base.core.usecases.contacts.billing;

import C3.a_2;

import com.yandex.pay.base.core.usecases.contacts.ValidateContactUseCase;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Takes six dependencies, all of different types. Reordering them here or in newInstance fails to
 * compile instead of wiring the wrong object. The binding is unscoped and unqualified, so each
 * get() returns a new GetBillingContactCandidateUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBillingContactCandidateUseCase_Factory implements d_2<GetBillingContactCandidateUseCase> {
  private final a_2<CoroutineDispatchers> dispatchersProvider;

  private final a_2<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider;

  private final a_2<ValidateContactUseCase> validateContactUseCaseProvider;

  private final a_2<GetCurrentBillingContactsUseCase> getCurrentBillingContactsUseCaseProvider;

  private final a_2<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider;

  private final a_2<SelectBillingContactUseCase> selectBillingContactUseCaseProvider;

  /**
   * Stores the arguments without null checks. A null argument only shows up as a
   * NullPointerException when get() calls get() on it.
   */
  public GetBillingContactCandidateUseCase_Factory(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider,
      a_2<ValidateContactUseCase> validateContactUseCaseProvider,
      a_2<GetCurrentBillingContactsUseCase> getCurrentBillingContactsUseCaseProvider,
      a_2<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider,
      a_2<SelectBillingContactUseCase> selectBillingContactUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getCurrentRequiredFieldsUseCaseProvider = getCurrentRequiredFieldsUseCaseProvider;
    this.validateContactUseCaseProvider = validateContactUseCaseProvider;
    this.getCurrentBillingContactsUseCaseProvider = getCurrentBillingContactsUseCaseProvider;
    this.getCurrentSelectedBillingContactUseCaseProvider = getCurrentSelectedBillingContactUseCaseProvider;
    this.selectBillingContactUseCaseProvider = selectBillingContactUseCaseProvider;
  }

  @Override
  public GetBillingContactCandidateUseCase get() {
    // All six dependency get() calls run on every request, left to right, before the use case is
    // constructed. If any one of them throws, no instance is made and no later calls are reached.
    return newInstance(dispatchersProvider.get(), getCurrentRequiredFieldsUseCaseProvider.get(), validateContactUseCaseProvider.get(), getCurrentBillingContactsUseCaseProvider.get(), getCurrentSelectedBillingContactUseCaseProvider.get(), selectBillingContactUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor and adds nothing else.
   */
  public static GetBillingContactCandidateUseCase_Factory create(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<GetCurrentRequiredFieldsUseCase> getCurrentRequiredFieldsUseCaseProvider,
      a_2<ValidateContactUseCase> validateContactUseCaseProvider,
      a_2<GetCurrentBillingContactsUseCase> getCurrentBillingContactsUseCaseProvider,
      a_2<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider,
      a_2<SelectBillingContactUseCase> selectBillingContactUseCaseProvider) {
    return new GetBillingContactCandidateUseCase_Factory(dispatchersProvider, getCurrentRequiredFieldsUseCaseProvider, validateContactUseCaseProvider, getCurrentBillingContactsUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, selectBillingContactUseCaseProvider);
  }

  /**
   * Builds the use case from already resolved instances without touching any held field. The
   * argument order must match the GetBillingContactCandidateUseCase constructor, which the type
   * checker enforces.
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
