/*
 * Builds AddCardViewModel objects from fourteen providers that are stored when the factory is
 * built and read only when get runs. The providers cover the router, card binding, validation,
 * formatting, card listing, an NFC hint cache, metrics and snackbar output. Each call to get pulls
 * one object from every provider, casts it and passes all fourteen, in constructor order, to
 * newInstance. No SavedStateHandle is involved, so get and the adapter in
 * AddCardViewModel_Factory_Impl take no arguments.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AddCardViewModel_Factory {
  /**
   * Each provider is raw, so its result is checked only by the cast in get. The first cast to fail
   * throws ClassCastException, and the providers after it are not called.
   */
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider cardBindingInteractorProvider;

  private final Provider validationFacadeProvider;

  private final Provider networkImageFacadeProvider;

  private final Provider cardNumberFormatterProvider;

  private final Provider expirationDateFormatterProvider;

  private final Provider expirationDateParserProvider;

  private final Provider getCardsUseCaseProvider;

  /**
   * Supplies a FeaturesFactoriesHolder; like the others, it is asked again on every get call.
   */
  private final Provider featuresFactoriesHolderProvider;

  private final Provider popupNfcHintCacheProvider;

  private final Provider metricaProvider;

  private final Provider securityCodeTypeStringFacadeProvider;

  private final Provider snackbarDataEmitterProvider;

  /**
   * Assigns each provider without calling it, so no dependency is built until get runs.
   */
  public AddCardViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider cardBindingInteractorProvider,
      Provider validationFacadeProvider,
      Provider networkImageFacadeProvider,
      Provider cardNumberFormatterProvider,
      Provider expirationDateFormatterProvider,
      Provider expirationDateParserProvider,
      Provider getCardsUseCaseProvider,
      Provider featuresFactoriesHolderProvider,
      Provider popupNfcHintCacheProvider, Provider metricaProvider,
      Provider securityCodeTypeStringFacadeProvider,
      Provider snackbarDataEmitterProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.validationFacadeProvider = validationFacadeProvider;
    this.networkImageFacadeProvider = networkImageFacadeProvider;
    this.cardNumberFormatterProvider = cardNumberFormatterProvider;
    this.expirationDateFormatterProvider = expirationDateFormatterProvider;
    this.expirationDateParserProvider = expirationDateParserProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.popupNfcHintCacheProvider = popupNfcHintCacheProvider;
    this.metricaProvider = metricaProvider;
    this.securityCodeTypeStringFacadeProvider = securityCodeTypeStringFacadeProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
  }

  /**
   * Static twin of the constructor with identical parameter order. All fourteen parameters share
   * the raw Provider type, and the formatter and parser neighbours sit side by side, so a swap
   * compiles and fails only later, at the cast in get.
   */
  public static AddCardViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider, Provider cardBindingInteractorProvider,
      Provider validationFacadeProvider,
      Provider networkImageFacadeProvider,
      Provider cardNumberFormatterProvider,
      Provider expirationDateFormatterProvider,
      Provider expirationDateParserProvider,
      Provider getCardsUseCaseProvider,
      Provider featuresFactoriesHolderProvider,
      Provider popupNfcHintCacheProvider, Provider metricaProvider,
      Provider securityCodeTypeStringFacadeProvider,
      Provider snackbarDataEmitterProvider) {
    return new AddCardViewModel_Factory(storeConfigProvider, routerProvider, cardBindingInteractorProvider, validationFacadeProvider, networkImageFacadeProvider, cardNumberFormatterProvider, expirationDateFormatterProvider, expirationDateParserProvider, getCardsUseCaseProvider, featuresFactoriesHolderProvider, popupNfcHintCacheProvider, metricaProvider, securityCodeTypeStringFacadeProvider, snackbarDataEmitterProvider);
  }

  /**
   * Lets callers such as tests build the view model from ready objects, bypassing every provider.
   * Arguments go to the AddCardViewModel constructor in exactly this order.
   */
  public static AddCardViewModel newInstance(StoreConfig storeConfig, BottomSheetRouter router,
      CardBindingInteractor cardBindingInteractor, ValidationFacade validationFacade,
      NetworkImageFacade networkImageFacade, CardNumberFormatter cardNumberFormatter,
      ExpirationDateFormatter expirationDateFormatter,
      ExpirationDateParser expirationDateParser, GetCardsUseCase getCardsUseCase,
      FeaturesFactoriesHolder featuresFactoriesHolder, PopupNfcHintCache popupNfcHintCache,
      Metrica metrica, SecurityCodeTypeStringFacade securityCodeTypeStringFacade,
      SnackbarDataEmitter snackbarDataEmitter) {
    return new AddCardViewModel(storeConfig, router, cardBindingInteractor, validationFacade, networkImageFacade, cardNumberFormatter, expirationDateFormatter, expirationDateParser, getCardsUseCase, featuresFactoriesHolder, popupNfcHintCache, metrica, securityCodeTypeStringFacade, snackbarDataEmitter);
  }

  /**
   * Each call creates a new AddCardViewModel, but its dependencies are shared across calls only
   * when a provider returns the same instance each time.
   */
  public AddCardViewModel get() {
    // Casts run left to right in argument order, so a mistyped provider throws ClassCastException
    // before the providers after it are queried.
    return newInstance((StoreConfig) storeConfigProvider.get(), (BottomSheetRouter) routerProvider.get(), (CardBindingInteractor) cardBindingInteractorProvider.get(), (ValidationFacade) validationFacadeProvider.get(), (NetworkImageFacade) networkImageFacadeProvider.get(), (CardNumberFormatter) cardNumberFormatterProvider.get(), (ExpirationDateFormatter) expirationDateFormatterProvider.get(), (ExpirationDateParser) expirationDateParserProvider.get(), (GetCardsUseCase) getCardsUseCaseProvider.get(), (FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get(), (PopupNfcHintCache) popupNfcHintCacheProvider.get(), (Metrica) metricaProvider.get(), (SecurityCodeTypeStringFacade) securityCodeTypeStringFacadeProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get());
  }
}
