/*
 * Builds a CardListViewModel from five injected dependencies plus a SavedStateHandle that the
 * caller supplies on each call instead of through a provider. The providers are stored at
 * construction. get(stateHandle) resolves each provider and passes the results to newInstance,
 * with the handle slotted in second, and newInstance calls the view-model constructor. There is no
 * provider field for the handle, so the caller must supply it on every build.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.cards.GetCurrentCardsSizeUseCase;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardListViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider getCardsUseCaseProvider;

  private final Provider selectCardUseCaseProvider;

  private final Provider getCurrentCardsSizeUseCaseMyProvider;

  public CardListViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider getCardsUseCaseProvider,
      Provider selectCardUseCaseProvider,
      Provider getCurrentCardsSizeUseCaseMyProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.selectCardUseCaseProvider = selectCardUseCaseProvider;
    this.getCurrentCardsSizeUseCaseMyProvider = getCurrentCardsSizeUseCaseMyProvider;
  }

  public static CardListViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider, Provider getCardsUseCaseProvider,
      Provider selectCardUseCaseProvider,
      Provider getCurrentCardsSizeUseCaseMyProvider) {
    return new CardListViewModel_Factory(storeConfigProvider, routerProvider, getCardsUseCaseProvider, selectCardUseCaseProvider, getCurrentCardsSizeUseCaseMyProvider);
  }

  /**
   * The parameter order differs from the constructor's provider order: the state handle comes
   * second, between store config and router. Callers of newInstance must therefore not follow the
   * field order.
   */
  public static CardListViewModel newInstance(StoreConfig storeConfig, SavedStateHandle stateHandle,
      FullscreenRouter router, GetCardsUseCase getCardsUseCase,
      SelectCardUseCase selectCardUseCase,
      GetCurrentCardsSizeUseCase getCurrentCardsSizeUseCaseMy) {
    return new CardListViewModel(storeConfig, stateHandle, router, getCardsUseCase, selectCardUseCase, getCurrentCardsSizeUseCaseMy);
  }

  public CardListViewModel get(SavedStateHandle stateHandle) {
    // The stateHandle argument is passed through unchanged. The five providers are queried left to
    // right, so an exception from the router provider, for example, stops the build before any
    // use-case provider is asked.
    return newInstance((StoreConfig) storeConfigProvider.get(), stateHandle, (FullscreenRouter) routerProvider.get(), (GetCardsUseCase) getCardsUseCaseProvider.get(), (SelectCardUseCase) selectCardUseCaseProvider.get(), (GetCurrentCardsSizeUseCase) getCurrentCardsSizeUseCaseMyProvider.get());
  }
}
