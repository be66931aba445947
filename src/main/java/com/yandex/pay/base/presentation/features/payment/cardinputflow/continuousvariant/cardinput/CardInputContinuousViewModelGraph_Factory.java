/*
 * Builds CardInputContinuousViewModelGraph objects from two injected providers, one for the card
 * binding interactor and one for the bottom sheet router. get resolves both providers when it is
 * called and passes the results through newInstance to the graph constructor. The static create
 * wraps existing providers in a new factory, while newInstance takes values that are already
 * resolved. The _Impl class in this package sends its create calls to get here.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardInputContinuousViewModelGraph_Factory {
  // This provider is read only inside get and never in the constructor, so building the factory
  // does not create an interactor.
  private final Provider<CardBindingInteractor> cardBindingInteractorProvider;

  private final Provider<BottomSheetRouter> routerProvider;

  public CardInputContinuousViewModelGraph_Factory(
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<BottomSheetRouter> routerProvider) {
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.routerProvider = routerProvider;
  }

  public static CardInputContinuousViewModelGraph_Factory create(
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<BottomSheetRouter> routerProvider) {
    return new CardInputContinuousViewModelGraph_Factory(cardBindingInteractorProvider, routerProvider);
  }

  public static CardInputContinuousViewModelGraph newInstance(
      CardBindingInteractor cardBindingInteractor, BottomSheetRouter router) {
    return new CardInputContinuousViewModelGraph(cardBindingInteractor, router);
  }

  public CardInputContinuousViewModelGraph get() {
    return newInstance(cardBindingInteractorProvider.get(), routerProvider.get());
  }
}
