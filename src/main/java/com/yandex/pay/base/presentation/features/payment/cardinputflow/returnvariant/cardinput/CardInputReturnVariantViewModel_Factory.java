/*
 * Builds CardInputReturnVariantViewModel, whose constructor takes twenty arguments. Nineteen of
 * them come from Providers stored when the factory is created; the SavedStateHandle is passed in
 * by the caller at creation time. The create method stores the nineteen providers. On every call,
 * get(SavedStateHandle) resolves each provider, inserts the handle as the third argument and
 * passes everything to newInstance, which calls the constructor. Callers reach get through
 * CardInputReturnVariantViewModel_Factory_Impl, whose create(SavedStateHandle) forwards here, so
 * the handle is not among the stored providers.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.core.repositories.cards.PlusCardRepository;
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache;
import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.auth.api.AuthFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardInputReturnVariantViewModel_Factory {
  /**
   * Nineteen Provider fields follow, one for each constructor dependency except SavedStateHandle.
   * Their order matches the constructor's parameter order with the handle left out, which keeps
   * the argument list in get aligned.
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

  private final Provider getUserDetailsUseCaseProvider;

  private final Provider featuresFactoriesHolderProvider;

  private final Provider popupNfcHintCacheProvider;

  private final Provider cashbackRepositoryProvider;

  private final Provider metricaProvider;

  private final Provider authSuccessLoginProcessorProvider;

  private final Provider authFeatureProvider;

  private final Provider securityCodeTypeStringFacadeProvider;

  private final Provider plusCardRepositoryProvider;

  private final Provider snackbarDataEmitterProvider;

  /**
   * Only assigns the providers; nothing is resolved yet. A failing or wrongly typed provider
   * therefore shows up when a view model is built, not when this factory is constructed.
   */
  public CardInputReturnVariantViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider cardBindingInteractorProvider,
      Provider validationFacadeProvider, Provider networkImageFacadeProvider,
      Provider cardNumberFormatterProvider,
      Provider expirationDateFormatterProvider,
      Provider expirationDateParserProvider, Provider getCardsUseCaseProvider,
      Provider getUserDetailsUseCaseProvider,
      Provider featuresFactoriesHolderProvider,
      Provider popupNfcHintCacheProvider, Provider cashbackRepositoryProvider,
      Provider metricaProvider, Provider authSuccessLoginProcessorProvider,
      Provider authFeatureProvider, Provider securityCodeTypeStringFacadeProvider,
      Provider plusCardRepositoryProvider,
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
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.popupNfcHintCacheProvider = popupNfcHintCacheProvider;
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
    this.metricaProvider = metricaProvider;
    this.authSuccessLoginProcessorProvider = authSuccessLoginProcessorProvider;
    this.authFeatureProvider = authFeatureProvider;
    this.securityCodeTypeStringFacadeProvider = securityCodeTypeStringFacadeProvider;
    this.plusCardRepositoryProvider = plusCardRepositoryProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
  }

  /**
   * Takes its parameters in the same order as the constructor. Because they are all raw Provider
   * types, swapping two arguments would still compile but would fail later at the cast in get.
   */
  public static CardInputReturnVariantViewModel_Factory create(
      Provider storeConfigProvider, Provider routerProvider,
      Provider cardBindingInteractorProvider,
      Provider validationFacadeProvider, Provider networkImageFacadeProvider,
      Provider cardNumberFormatterProvider,
      Provider expirationDateFormatterProvider,
      Provider expirationDateParserProvider, Provider getCardsUseCaseProvider,
      Provider getUserDetailsUseCaseProvider,
      Provider featuresFactoriesHolderProvider,
      Provider popupNfcHintCacheProvider, Provider cashbackRepositoryProvider,
      Provider metricaProvider, Provider authSuccessLoginProcessorProvider,
      Provider authFeatureProvider, Provider securityCodeTypeStringFacadeProvider,
      Provider plusCardRepositoryProvider,
      Provider snackbarDataEmitterProvider) {
    return new CardInputReturnVariantViewModel_Factory(storeConfigProvider, routerProvider, cardBindingInteractorProvider, validationFacadeProvider, networkImageFacadeProvider, cardNumberFormatterProvider, expirationDateFormatterProvider, expirationDateParserProvider, getCardsUseCaseProvider, getUserDetailsUseCaseProvider, featuresFactoriesHolderProvider, popupNfcHintCacheProvider, cashbackRepositoryProvider, metricaProvider, authSuccessLoginProcessorProvider, authFeatureProvider, securityCodeTypeStringFacadeProvider, plusCardRepositoryProvider, snackbarDataEmitterProvider);
  }

  /**
   * Takes every dependency, SavedStateHandle included, as a ready value in constructor order. It
   * calls the constructor directly, with no providers involved.
   */
  public static CardInputReturnVariantViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, SavedStateHandle savedStateHandle,
      CardBindingInteractor cardBindingInteractor, ValidationFacade validationFacade,
      NetworkImageFacade networkImageFacade, CardNumberFormatter cardNumberFormatter,
      ExpirationDateFormatter expirationDateFormatter, ExpirationDateParser expirationDateParser,
      GetCardsUseCase getCardsUseCase, GetUserDetailsUseCase getUserDetailsUseCase,
      FeaturesFactoriesHolder featuresFactoriesHolder, PopupNfcHintCache popupNfcHintCache,
      CashbackRepository cashbackRepository, Metrica metrica,
      AuthSuccessLoginProcessor authSuccessLoginProcessor, AuthFeature authFeature,
      SecurityCodeTypeStringFacade securityCodeTypeStringFacade,
      PlusCardRepository plusCardRepository, SnackbarDataEmitter snackbarDataEmitter) {
    return new CardInputReturnVariantViewModel(storeConfig, router, savedStateHandle, cardBindingInteractor, validationFacade, networkImageFacade, cardNumberFormatter, expirationDateFormatter, expirationDateParser, getCardsUseCase, getUserDetailsUseCase, featuresFactoriesHolder, popupNfcHintCache, cashbackRepository, metrica, authSuccessLoginProcessor, authFeature, securityCodeTypeStringFacade, plusCardRepository, snackbarDataEmitter);
  }

  /**
   * Example: given a handle h, the call resolves storeConfig and router, places h third, then
   * resolves the remaining seventeen providers from cardBindingInteractor through
   * snackbarDataEmitter. Whether each provider returns a new or a shared object depends on its
   * binding. A raw result of the wrong type throws a ClassCastException here.
   */
  public CardInputReturnVariantViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), savedStateHandle, (CardBindingInteractor) cardBindingInteractorProvider.get(), (ValidationFacade) validationFacadeProvider.get(), (NetworkImageFacade) networkImageFacadeProvider.get(), (CardNumberFormatter) cardNumberFormatterProvider.get(), (ExpirationDateFormatter) expirationDateFormatterProvider.get(), (ExpirationDateParser) expirationDateParserProvider.get(), (GetCardsUseCase) getCardsUseCaseProvider.get(), (GetUserDetailsUseCase) getUserDetailsUseCaseProvider.get(), (FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get(), (PopupNfcHintCache) popupNfcHintCacheProvider.get(), (CashbackRepository) cashbackRepositoryProvider.get(), (Metrica) metricaProvider.get(), (AuthSuccessLoginProcessor) authSuccessLoginProcessorProvider.get(), (AuthFeature) authFeatureProvider.get(), (SecurityCodeTypeStringFacade) securityCodeTypeStringFacadeProvider.get(), (PlusCardRepository) plusCardRepositoryProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get());
  }
}
