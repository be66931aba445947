/*
 * Builds CreateBillingContactViewModel objects from eleven providers that are captured once, when
 * the factory is built. Each call to get pulls one object from every provider, casts each to its
 * expected type and calls newInstance. Besides those objects it passes a SavedStateHandle that the
 * caller must supply on every call. Unlike the other contact factory in this document, it also
 * needs a SelectBillingContactUseCase, which is placed before the handle. Its router must be a
 * BottomSheetRouter.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase;
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.SelectBillingContactUseCase;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CreateBillingContactViewModel_Factory {
  /**
   * Listed first because the view model constructor takes the billing contact selection use case
   * ahead of the handle; get and newInstance keep that order.
   */
  private final Provider selectBillingContactUseCaseProvider;

  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider metricaProvider;

  private final Provider createContactUseCaseProvider;

  private final Provider removeContactUseCaseProvider;

  private final Provider updateContactUseCaseProvider;

  private final Provider getCurrentRequiredFieldsUseCaseProvider;

  private final Provider validateEmailUseCaseProvider;

  private final Provider validatePhoneUseCaseProvider;

  private final Provider snackbarDataEmitterProvider;

  /**
   * Stores the eleven providers without calling any of them, so no dependency is created until get
   * runs.
   */
  public CreateBillingContactViewModel_Factory(
      Provider selectBillingContactUseCaseProvider,
      Provider storeConfigProvider, Provider routerProvider,
      Provider metricaProvider, Provider createContactUseCaseProvider,
      Provider removeContactUseCaseProvider,
      Provider updateContactUseCaseProvider,
      Provider getCurrentRequiredFieldsUseCaseProvider,
      Provider validateEmailUseCaseProvider,
      Provider validatePhoneUseCaseProvider,
      Provider snackbarDataEmitterProvider) {
    this.selectBillingContactUseCaseProvider = selectBillingContactUseCaseProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.metricaProvider = metricaProvider;
    this.createContactUseCaseProvider = createContactUseCaseProvider;
    this.removeContactUseCaseProvider = removeContactUseCaseProvider;
    this.updateContactUseCaseProvider = updateContactUseCaseProvider;
    this.getCurrentRequiredFieldsUseCaseProvider = getCurrentRequiredFieldsUseCaseProvider;
    this.validateEmailUseCaseProvider = validateEmailUseCaseProvider;
    this.validatePhoneUseCaseProvider = validatePhoneUseCaseProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
  }

  /**
   * Takes the providers in the same order as the constructor. Since every parameter is a raw
   * Provider, swapped arguments still compile and surface only as a ClassCastException inside get.
   */
  public static CreateBillingContactViewModel_Factory create(
      Provider selectBillingContactUseCaseProvider,
      Provider storeConfigProvider, Provider routerProvider,
      Provider metricaProvider, Provider createContactUseCaseProvider,
      Provider removeContactUseCaseProvider,
      Provider updateContactUseCaseProvider,
      Provider getCurrentRequiredFieldsUseCaseProvider,
      Provider validateEmailUseCaseProvider,
      Provider validatePhoneUseCaseProvider,
      Provider snackbarDataEmitterProvider) {
    return new CreateBillingContactViewModel_Factory(selectBillingContactUseCaseProvider, storeConfigProvider, routerProvider, metricaProvider, createContactUseCaseProvider, removeContactUseCaseProvider, updateContactUseCaseProvider, getCurrentRequiredFieldsUseCaseProvider, validateEmailUseCaseProvider, validatePhoneUseCaseProvider, snackbarDataEmitterProvider);
  }

  /**
   * The handle is the second parameter here, whereas EditContactViewModel_Factory.newInstance
   * takes it first. Positional callers must put it after the billing contact selection use case.
   */
  public static CreateBillingContactViewModel newInstance(
      SelectBillingContactUseCase selectBillingContactUseCase, SavedStateHandle handle,
      StoreConfig storeConfig, BottomSheetRouter router, Metrica metrica,
      CreateContactUseCase createContactUseCase, RemoveContactUseCase removeContactUseCase,
      UpdateContactUseCase updateContactUseCase,
      GetCurrentRequiredFieldsUseCase getCurrentRequiredFieldsUseCase,
      ValidateEmailUseCase validateEmailUseCase, ValidatePhoneUseCase validatePhoneUseCase,
      SnackbarDataEmitter snackbarDataEmitter) {
    return new CreateBillingContactViewModel(selectBillingContactUseCase, handle, storeConfig, router, metrica, createContactUseCase, removeContactUseCase, updateContactUseCase, getCurrentRequiredFieldsUseCase, validateEmailUseCase, validatePhoneUseCase, snackbarDataEmitter);
  }

  /**
   * Every provider is queried again on each call, so repeated calls share objects only when a
   * provider itself returns the same instance.
   */
  public CreateBillingContactViewModel get(SavedStateHandle handle) {
    // The router provider must yield a BottomSheetRouter; EditContactViewModel_Factory casts its
    // router to FullscreenRouter instead, so router providers from the two factories cannot be
    // exchanged without a ClassCastException here.
    return newInstance((SelectBillingContactUseCase) selectBillingContactUseCaseProvider.get(), handle, (StoreConfig) storeConfigProvider.get(), (BottomSheetRouter) routerProvider.get(), (Metrica) metricaProvider.get(), (CreateContactUseCase) createContactUseCaseProvider.get(), (RemoveContactUseCase) removeContactUseCaseProvider.get(), (UpdateContactUseCase) updateContactUseCaseProvider.get(), (GetCurrentRequiredFieldsUseCase) getCurrentRequiredFieldsUseCaseProvider.get(), (ValidateEmailUseCase) validateEmailUseCaseProvider.get(), (ValidatePhoneUseCase) validatePhoneUseCaseProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get());
  }
}
