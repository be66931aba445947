package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput;

import provider.PresenterProvider;

import com.yandex.pay.base.core.repositories.cards.PlusCardRepository;
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds CardInputReturnVariantViewModelGraph from five providers. Nothing is resolved at
 * construction, only in get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardInputReturnVariantViewModelGraph_Factory {
  private final PresenterProvider cardBindingInteractorProvider;

  private final PresenterProvider routerProvider;

  private final PresenterProvider variantScreensProvider;

  private final PresenterProvider snackbarDataEmitterProvider;

  private final PresenterProvider plusCardRepositoryProvider;

  /**
   * All five parameters share one type, so swapping two still compiles. The mistake surfaces only
   * when get() casts a value to the wrong class.
   */
  public CardInputReturnVariantViewModelGraph_Factory(
      PresenterProvider cardBindingInteractorProvider, PresenterProvider routerProvider,
      PresenterProvider variantScreensProvider, PresenterProvider snackbarDataEmitterProvider,
      PresenterProvider plusCardRepositoryProvider) {
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.routerProvider = routerProvider;
    this.variantScreensProvider = variantScreensProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
    this.plusCardRepositoryProvider = plusCardRepositoryProvider;
  }

  /**
   * Argument order must match the constructor exactly, for the same reason.
   */
  public static CardInputReturnVariantViewModelGraph_Factory create(
      PresenterProvider cardBindingInteractorProvider, PresenterProvider routerProvider,
      PresenterProvider variantScreensProvider, PresenterProvider snackbarDataEmitterProvider,
      PresenterProvider plusCardRepositoryProvider) {
    return new CardInputReturnVariantViewModelGraph_Factory(cardBindingInteractorProvider, routerProvider, variantScreensProvider, snackbarDataEmitterProvider, plusCardRepositoryProvider);
  }

  public static CardInputReturnVariantViewModelGraph newInstance(
      CardBindingInteractor cardBindingInteractor, FullscreenRouter router,
      IVariantScreensProvider variantScreensProvider, SnackbarDataEmitter snackbarDataEmitter,
      PlusCardRepository plusCardRepository) {
    return new CardInputReturnVariantViewModelGraph(cardBindingInteractor, router, variantScreensProvider, snackbarDataEmitter, plusCardRepository);
  }

  public CardInputReturnVariantViewModelGraph get() {
    // Every call builds a new graph and queries each provider again. Whether dependencies are
    // shared between graphs depends on how those providers are bound.
    return newInstance((CardBindingInteractor) cardBindingInteractorProvider.get(), (FullscreenRouter) routerProvider.get(), (IVariantScreensProvider) variantScreensProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get(), (PlusCardRepository) plusCardRepositoryProvider.get());
  }
}
