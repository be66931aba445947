/*
 * Builds BillingContactListViewModel objects. The store configuration, router and three
 * billing-contact use cases come from providers, and the SavedStateHandle is supplied by the
 * caller at creation time. BillingContactListViewModel_Factory_Impl below passes that handle in
 * through get, so each view model can receive its own saved state while sharing provider-resolved
 * dependencies.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.IsBillingContactMutableUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.SelectBillingContactUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingContactListViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  /**
   * Supplies the use case that returns the billing contacts flow. The two providers after it
   * supply the mutability check and the selection action. All three are cast to their use case
   * types only inside get.
   */
  private final Provider getBillingContactsFlowUseCaseProvider;

  private final Provider isBillingContactMutableUseCaseProvider;

  private final Provider selectBillingContactUseCaseProvider;

  public BillingContactListViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider,
      Provider getBillingContactsFlowUseCaseProvider,
      Provider isBillingContactMutableUseCaseProvider,
      Provider selectBillingContactUseCaseProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getBillingContactsFlowUseCaseProvider = getBillingContactsFlowUseCaseProvider;
    this.isBillingContactMutableUseCaseProvider = isBillingContactMutableUseCaseProvider;
    this.selectBillingContactUseCaseProvider = selectBillingContactUseCaseProvider;
  }

  /**
   * The handle is not resolved from a provider but passed straight through, so each caller
   * controls which saved state the view model gets. This method does not check the handle for
   * null.
   */
  public BillingContactListViewModel get(SavedStateHandle savedStateHandle) {
    // The providers are read left to right on every call. The handle goes second, between the
    // store config and the router, to match the constructor's parameter order.
    return newInstance((StoreConfig) storeConfigProvider.get(), savedStateHandle, (FullscreenRouter) routerProvider.get(), (GetBillingContactsFlowUseCase) getBillingContactsFlowUseCaseProvider.get(), (IsBillingContactMutableUseCase) isBillingContactMutableUseCaseProvider.get(), (SelectBillingContactUseCase) selectBillingContactUseCaseProvider.get());
  }

  public static BillingContactListViewModel_Factory create(
      Provider storeConfigProvider, Provider routerProvider,
      Provider getBillingContactsFlowUseCaseProvider,
      Provider isBillingContactMutableUseCaseProvider,
      Provider selectBillingContactUseCaseProvider) {
    return new BillingContactListViewModel_Factory(storeConfigProvider, routerProvider, getBillingContactsFlowUseCaseProvider, isBillingContactMutableUseCaseProvider, selectBillingContactUseCaseProvider);
  }

  /**
   * A direct construction path with no providers. Its parameter order, with the handle second,
   * must stay in step with both the constructor and the argument list in get.
   */
  public static BillingContactListViewModel newInstance(StoreConfig storeConfig,
      SavedStateHandle savedStateHandle, FullscreenRouter router,
      GetBillingContactsFlowUseCase getBillingContactsFlowUseCase,
      IsBillingContactMutableUseCase isBillingContactMutableUseCase,
      SelectBillingContactUseCase selectBillingContactUseCase) {
    return new BillingContactListViewModel(storeConfig, savedStateHandle, router, getBillingContactsFlowUseCase, isBillingContactMutableUseCase, selectBillingContactUseCase);
  }
}
