/*
 * Builds EditContactViewModel objects from ten providers that are captured once, when the factory
 * is built. Each call to get takes one object from every provider and casts it to the type the
 * view model expects. It then passes those objects, together with the caller's SavedStateHandle,
 * to newInstance, which runs the view model constructor. The handle is the only argument that no
 * provider supplies, so the caller must pass it on every call.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase;
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EditContactViewModel_Factory {
  /**
   * Every provider field is a raw Provider with no type argument, so nothing checks what a
   * provider returns until get casts the result.
   */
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
   * Only stores the providers and asks none of them for a value, so building the factory creates
   * no dependencies; that work waits until get is called.
   */
  public EditContactViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider metricaProvider,
      Provider createContactUseCaseProvider,
      Provider removeContactUseCaseProvider,
      Provider updateContactUseCaseProvider,
      Provider getCurrentRequiredFieldsUseCaseProvider,
      Provider validateEmailUseCaseProvider,
      Provider validatePhoneUseCaseProvider,
      Provider snackbarDataEmitterProvider) {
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
   * Static twin of the constructor that takes the providers in the same order. All ten parameters
   * share the raw Provider type, so swapped arguments still compile and fail only later, as a
   * ClassCastException inside get.
   */
  public static EditContactViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider, Provider metricaProvider,
      Provider createContactUseCaseProvider,
      Provider removeContactUseCaseProvider,
      Provider updateContactUseCaseProvider,
      Provider getCurrentRequiredFieldsUseCaseProvider,
      Provider validateEmailUseCaseProvider,
      Provider validatePhoneUseCaseProvider,
      Provider snackbarDataEmitterProvider) {
    return new EditContactViewModel_Factory(storeConfigProvider, routerProvider, metricaProvider, createContactUseCaseProvider, removeContactUseCaseProvider, updateContactUseCaseProvider, getCurrentRequiredFieldsUseCaseProvider, validateEmailUseCaseProvider, validatePhoneUseCaseProvider, snackbarDataEmitterProvider);
  }

  /**
   * Builds the view model directly from ready objects and skips the providers; the handle comes
   * first, as in the view model constructor.
   */
  public static EditContactViewModel newInstance(SavedStateHandle handle, StoreConfig storeConfig,
      FullscreenRouter router, Metrica metrica, CreateContactUseCase createContactUseCase,
      RemoveContactUseCase removeContactUseCase, UpdateContactUseCase updateContactUseCase,
      GetCurrentRequiredFieldsUseCase getCurrentRequiredFieldsUseCase,
      ValidateEmailUseCase validateEmailUseCase, ValidatePhoneUseCase validatePhoneUseCase,
      SnackbarDataEmitter snackbarDataEmitter) {
    return new EditContactViewModel(handle, storeConfig, router, metrica, createContactUseCase, removeContactUseCase, updateContactUseCase, getCurrentRequiredFieldsUseCase, validateEmailUseCase, validatePhoneUseCase, snackbarDataEmitter);
  }

  /**
   * Each call asks every provider again. Whether two view models share a use case or a router
   * therefore depends on how each provider is bound, not on this factory. A provider that yields
   * the wrong type fails here with ClassCastException before any view model exists. The handle is
   * passed on exactly as given.
   */
  public EditContactViewModel get(SavedStateHandle handle) {
    return newInstance(handle, (StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), (Metrica) metricaProvider.get(), (CreateContactUseCase) createContactUseCaseProvider.get(), (RemoveContactUseCase) removeContactUseCaseProvider.get(), (UpdateContactUseCase) updateContactUseCaseProvider.get(), (GetCurrentRequiredFieldsUseCase) getCurrentRequiredFieldsUseCaseProvider.get(), (ValidateEmailUseCase) validateEmailUseCaseProvider.get(), (ValidatePhoneUseCase) validatePhoneUseCaseProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get());
  }
}
