/*
 * Assembles CardInputViewModel instances from nineteen injected providers plus one
 * SavedStateHandle that the caller supplies for each build. The factory holds only the providers.
 * get(savedStateHandle) resolves every provider when it is called and passes the results, together
 * with the handle, through newInstance into the view model constructor.
 * CardInputViewModel_Factory_Impl, in this package, exposes this as
 * CardInputViewModel.Factory.create(handle). Nothing but the providers is kept between builds, so
 * each get returns a separate view model.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput;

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
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.auth.api.AuthFeature;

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
public final class CardInputViewModel_Factory {
  // The nineteen provider fields are final and are read only in get, never while the factory is
  // being built. Each provider is therefore queried once per view model build, and whether objects
  // are shared across builds depends on how each provider was bound.
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<BottomSheetRouter> routerProvider;

  private final Provider<CardBindingInteractor> cardBindingInteractorProvider;

  private final Provider<ValidationFacade> validationFacadeProvider;

  private final Provider<NetworkImageFacade> networkImageFacadeProvider;

  private final Provider<CardNumberFormatter> cardNumberFormatterProvider;

  private final Provider<ExpirationDateFormatter> expirationDateFormatterProvider;

  private final Provider<ExpirationDateParser> expirationDateParserProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider;

  private final Provider<PopupNfcHintCache> popupNfcHintCacheProvider;

  private final Provider<CashbackRepository> cashbackRepositoryProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider;

  private final Provider<AuthFeature> authFeatureProvider;

  private final Provider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider;

  private final Provider<PlusCardRepository> plusCardRepositoryProvider;

  private final Provider<SnackbarDataEmitter> snackbarDataEmitterProvider;

  // Each of the nineteen parameters has a distinct Provider type, so two swapped arguments at a
  // call site fail to compile instead of wiring the wrong dependency.
  public CardInputViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<BottomSheetRouter> routerProvider,
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<ValidationFacade> validationFacadeProvider,
      Provider<NetworkImageFacade> networkImageFacadeProvider,
      Provider<CardNumberFormatter> cardNumberFormatterProvider,
      Provider<ExpirationDateFormatter> expirationDateFormatterProvider,
      Provider<ExpirationDateParser> expirationDateParserProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider,
      Provider<PopupNfcHintCache> popupNfcHintCacheProvider,
      Provider<CashbackRepository> cashbackRepositoryProvider,
      Provider<Metrica> metricaProvider,
      Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider,
      Provider<AuthFeature> authFeatureProvider,
      Provider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider,
      Provider<PlusCardRepository> plusCardRepositoryProvider,
      Provider<SnackbarDataEmitter> snackbarDataEmitterProvider) {
    // These are plain assignments, so a null provider is accepted here and fails only later, when
    // get calls get() on it.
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

  // Static equivalent of the constructor. It performs no checks and resolves no provider.
  public static CardInputViewModel_Factory create(Provider<StoreConfig> storeConfigProvider,
      Provider<BottomSheetRouter> routerProvider,
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<ValidationFacade> validationFacadeProvider,
      Provider<NetworkImageFacade> networkImageFacadeProvider,
      Provider<CardNumberFormatter> cardNumberFormatterProvider,
      Provider<ExpirationDateFormatter> expirationDateFormatterProvider,
      Provider<ExpirationDateParser> expirationDateParserProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider,
      Provider<PopupNfcHintCache> popupNfcHintCacheProvider,
      Provider<CashbackRepository> cashbackRepositoryProvider,
      Provider<Metrica> metricaProvider,
      Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider,
      Provider<AuthFeature> authFeatureProvider,
      Provider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider,
      Provider<PlusCardRepository> plusCardRepositoryProvider,
      Provider<SnackbarDataEmitter> snackbarDataEmitterProvider) {
    return new CardInputViewModel_Factory(storeConfigProvider, routerProvider, cardBindingInteractorProvider, validationFacadeProvider, networkImageFacadeProvider, cardNumberFormatterProvider, expirationDateFormatterProvider, expirationDateParserProvider, getCardsUseCaseProvider, getUserDetailsUseCaseProvider, featuresFactoriesHolderProvider, popupNfcHintCacheProvider, cashbackRepositoryProvider, metricaProvider, authSuccessLoginProcessorProvider, authFeatureProvider, securityCodeTypeStringFacadeProvider, plusCardRepositoryProvider, snackbarDataEmitterProvider);
  }

  // Builds a view model from values that are already resolved, bypassing the providers. The handle
  // is the third argument, between router and cardBindingInteractor, to match the parameter order
  // of the CardInputViewModel constructor.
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
    // Arguments are passed by position, so adding or reordering a CardInputViewModel constructor
    // parameter needs the same change here, in get, and in the provider fields and constructors
    // above.
    return new CardInputViewModel(storeConfig, router, savedStateHandle, cardBindingInteractor, validationFacade, networkImageFacade, cardNumberFormatter, expirationDateFormatter, expirationDateParser, getCardsUseCase, getUserDetailsUseCase, featuresFactoriesHolder, popupNfcHintCache, cashbackRepository, metrica, authSuccessLoginProcessor, authFeature, securityCodeTypeStringFacade, plusCardRepository, snackbarDataEmitter);
  }

  // Only the handle comes from the caller; every other argument is pulled from its provider during
  // this call. For example, two calls with different handles give two view models with different
  // savedStateHandle values. Whether those two view models share a router depends on whether
  // routerProvider returns the same object each time or a new one.
  public CardInputViewModel get(SavedStateHandle savedStateHandle) {
    // Java evaluates these arguments left to right, so the providers are queried in order from
    // storeConfigProvider to snackbarDataEmitterProvider. If one of them throws, the later
    // providers are not queried and no view model is created.
    return newInstance(storeConfigProvider.get(), routerProvider.get(), savedStateHandle, cardBindingInteractorProvider.get(), validationFacadeProvider.get(), networkImageFacadeProvider.get(), cardNumberFormatterProvider.get(), expirationDateFormatterProvider.get(), expirationDateParserProvider.get(), getCardsUseCaseProvider.get(), getUserDetailsUseCaseProvider.get(), featuresFactoriesHolderProvider.get(), popupNfcHintCacheProvider.get(), cashbackRepositoryProvider.get(), metricaProvider.get(), authSuccessLoginProcessorProvider.get(), authFeatureProvider.get(), securityCodeTypeStringFacadeProvider.get(), plusCardRepositoryProvider.get(), snackbarDataEmitterProvider.get());
  }
}
