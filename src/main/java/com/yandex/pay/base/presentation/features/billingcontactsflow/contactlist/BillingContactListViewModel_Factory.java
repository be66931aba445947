package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist;

import C3.a_2;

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
  private final a_2 storeConfigProvider;

  private final a_2 routerProvider;

  private final a_2 getBillingContactsFlowUseCaseProvider;

  private final a_2 isBillingContactMutableUseCaseProvider;

  private final a_2 selectBillingContactUseCaseProvider;

  public BillingContactListViewModel_Factory(a_2 storeConfigProvider,
      a_2 routerProvider,
      a_2 getBillingContactsFlowUseCaseProvider,
      a_2 isBillingContactMutableUseCaseProvider,
      a_2 selectBillingContactUseCaseProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getBillingContactsFlowUseCaseProvider = getBillingContactsFlowUseCaseProvider;
    this.isBillingContactMutableUseCaseProvider = isBillingContactMutableUseCaseProvider;
    this.selectBillingContactUseCaseProvider = selectBillingContactUseCaseProvider;
  }

  /**
   * The five provider-backed dependencies are read on every call. The handle is passed through
   * untouched, so a null handle reaches the view model as is.
   */
  public BillingContactListViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((StoreConfig) storeConfigProvider.get(), savedStateHandle, (FullscreenRouter) routerProvider.get(), (GetBillingContactsFlowUseCase) getBillingContactsFlowUseCaseProvider.get(), (IsBillingContactMutableUseCase) isBillingContactMutableUseCaseProvider.get(), (SelectBillingContactUseCase) selectBillingContactUseCaseProvider.get());
  }

  public static BillingContactListViewModel_Factory create(
      a_2 storeConfigProvider, a_2 routerProvider,
      a_2 getBillingContactsFlowUseCaseProvider,
      a_2 isBillingContactMutableUseCaseProvider,
      a_2 selectBillingContactUseCaseProvider) {
    return new BillingContactListViewModel_Factory(storeConfigProvider, routerProvider, getBillingContactsFlowUseCaseProvider, isBillingContactMutableUseCaseProvider, selectBillingContactUseCaseProvider);
  }

  /**
   * The handle sits second, between storeConfig and router, to match the view model constructor
   * rather than the field order. get() must keep it in that position.
   */
  public static BillingContactListViewModel newInstance(StoreConfig storeConfig,
      SavedStateHandle savedStateHandle, FullscreenRouter router,
      GetBillingContactsFlowUseCase getBillingContactsFlowUseCase,
      IsBillingContactMutableUseCase isBillingContactMutableUseCase,
      SelectBillingContactUseCase selectBillingContactUseCase) {
    return new BillingContactListViewModel(storeConfig, savedStateHandle, router, getBillingContactsFlowUseCase, isBillingContactMutableUseCase, selectBillingContactUseCase);
  }
}
