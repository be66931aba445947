/*
 * Builds AddCardViewModelGraph objects from four providers: a router, a card binding interactor, a
 * destinations map and a billing contact candidate use case. None of the providers is called at
 * construction. Each call to get asks all four for a value and passes them to newInstance. Unlike
 * the contact factories above, it takes no SavedStateHandle, so get takes no arguments.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AddCardViewModelGraph_Factory {
  private final Provider routerProvider;

  private final Provider cardBindingInteractorProvider;

  /**
   * Must yield a map keyed by FeaturesGraph subclasses; get can check only that the value is a
   * Map.
   */
  private final Provider destinationsProvider;

  private final Provider getBillingContactCandidateUseCaseProvider;

  public AddCardViewModelGraph_Factory(Provider routerProvider,
      Provider cardBindingInteractorProvider,
      Provider destinationsProvider,
      Provider getBillingContactCandidateUseCaseProvider) {
    this.routerProvider = routerProvider;
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.destinationsProvider = destinationsProvider;
    this.getBillingContactCandidateUseCaseProvider = getBillingContactCandidateUseCaseProvider;
  }

  /**
   * Order matters because all four parameters are raw Providers, so a swap compiles and fails only
   * in get.
   */
  public static AddCardViewModelGraph_Factory create(Provider routerProvider,
      Provider cardBindingInteractorProvider,
      Provider destinationsProvider,
      Provider getBillingContactCandidateUseCaseProvider) {
    return new AddCardViewModelGraph_Factory(routerProvider, cardBindingInteractorProvider, destinationsProvider, getBillingContactCandidateUseCaseProvider);
  }

  public static AddCardViewModelGraph newInstance(BottomSheetRouter router,
      CardBindingInteractor cardBindingInteractor,
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> destinations,
      GetBillingContactCandidateUseCase getBillingContactCandidateUseCase) {
    return new AddCardViewModelGraph(router, cardBindingInteractor, destinations, getBillingContactCandidateUseCase);
  }

  public AddCardViewModelGraph get() {
    // The cast to raw Map checks only that the object is a Map. Because generics are erased, its
    // keys and values are not checked here, and a wrong entry would fail only where the graph
    // reads it.
    return newInstance((BottomSheetRouter) routerProvider.get(), (CardBindingInteractor) cardBindingInteractorProvider.get(), (Map) destinationsProvider.get(), (GetBillingContactCandidateUseCase) getBillingContactCandidateUseCaseProvider.get());
  }
}
