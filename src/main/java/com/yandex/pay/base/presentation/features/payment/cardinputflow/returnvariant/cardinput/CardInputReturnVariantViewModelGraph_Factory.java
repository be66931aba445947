/*
 * Builds CardInputReturnVariantViewModelGraph from five dependencies held as Providers: the card
 * binding interactor, router, variant screens provider, snackbar emitter and Plus card repository.
 * The create method only stores the providers. On every call, get resolves each provider and hands
 * the values to newInstance, which calls the constructor in that same order. Nothing is cached
 * between calls, so each get yields a new graph.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.cards.PlusCardRepository;
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardInputReturnVariantViewModelGraph_Factory {
  private final Provider cardBindingInteractorProvider;

  private final Provider routerProvider;

  /**
   * Holds the Provider for the IVariantScreensProvider dependency; get casts its value to that
   * interface.
   */
  private final Provider variantScreensProvider;

  private final Provider snackbarDataEmitterProvider;

  private final Provider plusCardRepositoryProvider;

  /**
   * Only stores the providers and checks none of them, so a missing or failing binding shows up
   * only when get is first called.
   */
  public CardInputReturnVariantViewModelGraph_Factory(
      Provider cardBindingInteractorProvider, Provider routerProvider,
      Provider variantScreensProvider, Provider snackbarDataEmitterProvider,
      Provider plusCardRepositoryProvider) {
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.routerProvider = routerProvider;
    this.variantScreensProvider = variantScreensProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
    this.plusCardRepositoryProvider = plusCardRepositoryProvider;
  }

  public static CardInputReturnVariantViewModelGraph_Factory create(
      Provider cardBindingInteractorProvider, Provider routerProvider,
      Provider variantScreensProvider, Provider snackbarDataEmitterProvider,
      Provider plusCardRepositoryProvider) {
    return new CardInputReturnVariantViewModelGraph_Factory(cardBindingInteractorProvider, routerProvider, variantScreensProvider, snackbarDataEmitterProvider, plusCardRepositoryProvider);
  }

  /**
   * Takes ready values in constructor order, for use when no providers are needed.
   */
  public static CardInputReturnVariantViewModelGraph newInstance(
      CardBindingInteractor cardBindingInteractor, FullscreenRouter router,
      IVariantScreensProvider variantScreensProvider, SnackbarDataEmitter snackbarDataEmitter,
      PlusCardRepository plusCardRepository) {
    return new CardInputReturnVariantViewModelGraph(cardBindingInteractor, router, variantScreensProvider, snackbarDataEmitter, plusCardRepository);
  }

  /**
   * Resolves the providers left to right in constructor order. Each raw Provider.get result is
   * cast, so a binding of the wrong type fails with a ClassCastException at this call rather than
   * at wiring time.
   */
  public CardInputReturnVariantViewModelGraph get() {
    return newInstance((CardBindingInteractor) cardBindingInteractorProvider.get(), (FullscreenRouter) routerProvider.get(), (IVariantScreensProvider) variantScreensProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get(), (PlusCardRepository) plusCardRepositoryProvider.get());
  }
}
