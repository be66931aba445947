package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput;

import C3.PresenterProvider;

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
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.auth.api.AuthFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds CardInputViewModel from nineteen providers plus a SavedStateHandle. The handle is the
 * only dependency not held as a provider field; the caller passes it into each get(), so each view
 * model gets the handle for its own creation.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardInputViewModel_Factory {
  // Every provider field is read only in get(). The providers stay unresolved until then, so each
  // new view model receives whatever the providers return at creation time, not at factory
  // construction.
  private final PresenterProvider<StoreConfig> storeConfigProvider;

  private final PresenterProvider<BottomSheetRouter> routerProvider;

  private final PresenterProvider<CardBindingInteractor> cardBindingInteractorProvider;

  private final PresenterProvider<ValidationFacade> validationFacadeProvider;

  private final PresenterProvider<NetworkImageFacade> networkImageFacadeProvider;

  private final PresenterProvider<CardNumberFormatter> cardNumberFormatterProvider;

  private final PresenterProvider<ExpirationDateFormatter> expirationDateFormatterProvider;

  private final PresenterProvider<ExpirationDateParser> expirationDateParserProvider;

  private final PresenterProvider<GetCardsUseCase> getCardsUseCaseProvider;

  private final PresenterProvider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final PresenterProvider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider;

  private final PresenterProvider<PopupNfcHintCache> popupNfcHintCacheProvider;

  private final PresenterProvider<CashbackRepository> cashbackRepositoryProvider;

  private final PresenterProvider<Metrica> metricaProvider;

  private final PresenterProvider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider;

  private final PresenterProvider<AuthFeature> authFeatureProvider;

  private final PresenterProvider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider;

  private final PresenterProvider<PlusCardRepository> plusCardRepositoryProvider;

  private final PresenterProvider<SnackbarDataEmitter> snackbarDataEmitterProvider;

  // The parameters follow the same order as the fields. Swapping two of them fails to compile only
  // because each provider has a distinct type argument.
  public CardInputViewModel_Factory(PresenterProvider<StoreConfig> storeConfigProvider,
      PresenterProvider<BottomSheetRouter> routerProvider,
      PresenterProvider<CardBindingInteractor> cardBindingInteractorProvider,
      PresenterProvider<ValidationFacade> validationFacadeProvider,
      PresenterProvider<NetworkImageFacade> networkImageFacadeProvider,
      PresenterProvider<CardNumberFormatter> cardNumberFormatterProvider,
      PresenterProvider<ExpirationDateFormatter> expirationDateFormatterProvider,
      PresenterProvider<ExpirationDateParser> expirationDateParserProvider,
      PresenterProvider<GetCardsUseCase> getCardsUseCaseProvider,
      PresenterProvider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      PresenterProvider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider,
      PresenterProvider<PopupNfcHintCache> popupNfcHintCacheProvider,
      PresenterProvider<CashbackRepository> cashbackRepositoryProvider,
      PresenterProvider<Metrica> metricaProvider,
      PresenterProvider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider,
      PresenterProvider<AuthFeature> authFeatureProvider,
      PresenterProvider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider,
      PresenterProvider<PlusCardRepository> plusCardRepositoryProvider,
      PresenterProvider<SnackbarDataEmitter> snackbarDataEmitterProvider) {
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

  // Static entry point equal to the constructor. It does not check its arguments, so a null
  // provider shows up only later, when get() calls it.
  public static CardInputViewModel_Factory create(PresenterProvider<StoreConfig> storeConfigProvider,
      PresenterProvider<BottomSheetRouter> routerProvider,
      PresenterProvider<CardBindingInteractor> cardBindingInteractorProvider,
      PresenterProvider<ValidationFacade> validationFacadeProvider,
      PresenterProvider<NetworkImageFacade> networkImageFacadeProvider,
      PresenterProvider<CardNumberFormatter> cardNumberFormatterProvider,
      PresenterProvider<ExpirationDateFormatter> expirationDateFormatterProvider,
      PresenterProvider<ExpirationDateParser> expirationDateParserProvider,
      PresenterProvider<GetCardsUseCase> getCardsUseCaseProvider,
      PresenterProvider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      PresenterProvider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider,
      PresenterProvider<PopupNfcHintCache> popupNfcHintCacheProvider,
      PresenterProvider<CashbackRepository> cashbackRepositoryProvider,
      PresenterProvider<Metrica> metricaProvider,
      PresenterProvider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider,
      PresenterProvider<AuthFeature> authFeatureProvider,
      PresenterProvider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider,
      PresenterProvider<PlusCardRepository> plusCardRepositoryProvider,
      PresenterProvider<SnackbarDataEmitter> snackbarDataEmitterProvider) {
    return new CardInputViewModel_Factory(storeConfigProvider, routerProvider, cardBindingInteractorProvider, validationFacadeProvider, networkImageFacadeProvider, cardNumberFormatterProvider, expirationDateFormatterProvider, expirationDateParserProvider, getCardsUseCaseProvider, getUserDetailsUseCaseProvider, featuresFactoriesHolderProvider, popupNfcHintCacheProvider, cashbackRepositoryProvider, metricaProvider, authSuccessLoginProcessorProvider, authFeatureProvider, securityCodeTypeStringFacadeProvider, plusCardRepositoryProvider, snackbarDataEmitterProvider);
  }

  // Constructs the view model from already resolved dependencies. savedStateHandle is third here,
  // between router and cardBindingInteractor, although it has no provider slot. This position must
  // match the CardInputViewModel constructor.
  public static CardInputViewModel newInstance(StoreConfig storeConfig, BottomSheetRouter router,
      SavedStateHandle savedStateHandle, CardBindingInteractor cardBindingInteractor,
      ValidationFacade validationFacade, NetworkImageFacade networkImageFacade,
      CardNumberFormatter cardNumberFormatter,
      ExpirationDateFormatter expirationDateFormatter,
      ExpirationDateParser expirationDateParser, GetCardsUseCase getCardsUseCase,
      GetUserDetailsUseCase getUserDetailsUseCase,
      FeaturesFactoriesHolder featuresFactoriesHolder,
      PopupNfcHintCache popupNfcHintCache, CashbackRepository cashbackRepository, Metrica metrica,
      AuthSuccessLoginProcessor authSuccessLoginProcessor, AuthFeature authFeature,
      SecurityCodeTypeStringFacade securityCodeTypeStringFacade,
      PlusCardRepository plusCardRepository, SnackbarDataEmitter snackbarDataEmitter) {
    return new CardInputViewModel(storeConfig, router, savedStateHandle, cardBindingInteractor, validationFacade, networkImageFacade, cardNumberFormatter, expirationDateFormatter, expirationDateParser, getCardsUseCase, getUserDetailsUseCase, featuresFactoriesHolder, popupNfcHintCache, cashbackRepository, metrica, authSuccessLoginProcessor, authFeature, securityCodeTypeStringFacade, plusCardRepository, snackbarDataEmitter);
  }

  // Resolves every provider on each call, left to right in argument order. If one provider throws,
  // the later ones are not queried and no view model is built. Two calls give two separate view
  // models; whether they share dependencies is up to the providers.
  public CardInputViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(storeConfigProvider.get(), routerProvider.get(), savedStateHandle, cardBindingInteractorProvider.get(), validationFacadeProvider.get(), networkImageFacadeProvider.get(), cardNumberFormatterProvider.get(), expirationDateFormatterProvider.get(), expirationDateParserProvider.get(), getCardsUseCaseProvider.get(), getUserDetailsUseCaseProvider.get(), featuresFactoriesHolderProvider.get(), popupNfcHintCacheProvider.get(), cashbackRepositoryProvider.get(), metricaProvider.get(), authSuccessLoginProcessorProvider.get(), authFeatureProvider.get(), securityCodeTypeStringFacadeProvider.get(), plusCardRepositoryProvider.get(), snackbarDataEmitterProvider.get());
  }
}
