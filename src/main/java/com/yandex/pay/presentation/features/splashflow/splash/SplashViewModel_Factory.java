/*
 * Builds SplashViewModel from twelve dependencies that are held as javax.inject.Provider objects
 * and resolved only when an instance is requested. The constructor and the static create() just
 * store the providers, and nothing is fetched until get(). Each get() call asks every provider
 * once, casts each result to the type SplashViewModel's constructor expects, and hands them to
 * newInstance(), which builds a new SplashViewModel. SplashViewModel_Factory_Impl keeps one of
 * these factories and calls get() from its create(), which is how SplashViewModel.Factory is
 * fulfilled.
 */
package com.yandex.pay.presentation.features.splashflow.splash;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.user.UserDetailsRepository;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.cards.GetSbpTokensUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase;
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase;
import com.yandex.pay.feature.auth.api.AuthFeature;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashViewModel_Factory {
  /**
   * Every dependency field is a raw Provider, so the stored objects carry no type information and
   * get() must cast what each returns. The order of the twelve fields mirrors the SplashViewModel
   * constructor.
   */
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider featuresFactoriesHolderProvider;

  private final Provider getCardsUseCaseProvider;

  private final Provider getSbpTokensUseCaseProvider;

  private final Provider defaultUserPaymentMethodRepositoryProvider;

  private final Provider userDetailsRepositoryProvider;

  private final Provider getPaymentDetailsUseCaseProvider;

  private final Provider getBillingContactsFlowUseCaseProvider;

  private final Provider authFacadeProvider;

  private final Provider authFeatureProvider;

  private final Provider finishPaymentHandlerProvider;

  /**
   * Only assigns fields, so building the factory does not resolve any dependency. A null provider
   * is not caught here and would surface as a NullPointerException on the first get().
   */
  public SplashViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider featuresFactoriesHolderProvider,
      Provider getCardsUseCaseProvider, Provider getSbpTokensUseCaseProvider,
      Provider defaultUserPaymentMethodRepositoryProvider,
      Provider userDetailsRepositoryProvider,
      Provider getPaymentDetailsUseCaseProvider,
      Provider getBillingContactsFlowUseCaseProvider,
      Provider authFacadeProvider, Provider authFeatureProvider,
      Provider finishPaymentHandlerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.getSbpTokensUseCaseProvider = getSbpTokensUseCaseProvider;
    this.defaultUserPaymentMethodRepositoryProvider = defaultUserPaymentMethodRepositoryProvider;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.getPaymentDetailsUseCaseProvider = getPaymentDetailsUseCaseProvider;
    this.getBillingContactsFlowUseCaseProvider = getBillingContactsFlowUseCaseProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.authFeatureProvider = authFeatureProvider;
    this.finishPaymentHandlerProvider = finishPaymentHandlerProvider;
  }

  /**
   * Parameter order must match the constructor exactly. All twelve parameters share the
   * Provider type, so swapping two still compiles and fails only in get() with a
   * ClassCastException.
   */
  public static SplashViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider, Provider featuresFactoriesHolderProvider,
      Provider getCardsUseCaseProvider, Provider getSbpTokensUseCaseProvider,
      Provider defaultUserPaymentMethodRepositoryProvider,
      Provider userDetailsRepositoryProvider,
      Provider getPaymentDetailsUseCaseProvider,
      Provider getBillingContactsFlowUseCaseProvider,
      Provider authFacadeProvider, Provider authFeatureProvider,
      Provider finishPaymentHandlerProvider) {
    return new SplashViewModel_Factory(storeConfigProvider, routerProvider, featuresFactoriesHolderProvider, getCardsUseCaseProvider, getSbpTokensUseCaseProvider, defaultUserPaymentMethodRepositoryProvider, userDetailsRepositoryProvider, getPaymentDetailsUseCaseProvider, getBillingContactsFlowUseCaseProvider, authFacadeProvider, authFeatureProvider, finishPaymentHandlerProvider);
  }

  /**
   * Takes already resolved instances and constructs SplashViewModel directly, bypassing the
   * providers, so callers holding concrete objects can build one without wrapping them. Arguments
   * go to the constructor positionally, in the same order as the fields.
   */
  public static SplashViewModel newInstance(StoreConfig storeConfig, FullscreenRouter router,
      FeaturesFactoriesHolder featuresFactoriesHolder, GetCardsUseCase getCardsUseCase,
      GetSbpTokensUseCase getSbpTokensUseCase,
      DefaultUserPaymentMethodRepository defaultUserPaymentMethodRepository,
      UserDetailsRepository userDetailsRepository,
      GetPaymentDetailsUseCase getPaymentDetailsUseCase,
      GetBillingContactsFlowUseCase getBillingContactsFlowUseCase, IAuthFacade authFacade,
      AuthFeature authFeature, FinishPaymentHandler finishPaymentHandler) {
    // One-to-one forwarding; no argument is checked or defaulted here.
    return new SplashViewModel(storeConfig, router, featuresFactoriesHolder, getCardsUseCase, getSbpTokensUseCase, defaultUserPaymentMethodRepository, userDetailsRepository, getPaymentDetailsUseCase, getBillingContactsFlowUseCase, authFacade, authFeature, finishPaymentHandler);
  }

  /**
   * Java evaluates the arguments left to right, so providers are asked in field order from
   * storeConfig to finishPaymentHandler. If one throws, the later ones are never asked and no view
   * model is built. A provider returning null passes its cast unchanged and reaches the
   * constructor as null. Calling get() twice yields two distinct SplashViewModel objects, though
   * the dependencies inside may be shared, depending on what each provider returns.
   */
  public SplashViewModel get() {
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), (FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get(), (GetCardsUseCase) getCardsUseCaseProvider.get(), (GetSbpTokensUseCase) getSbpTokensUseCaseProvider.get(), (DefaultUserPaymentMethodRepository) defaultUserPaymentMethodRepositoryProvider.get(), (UserDetailsRepository) userDetailsRepositoryProvider.get(), (GetPaymentDetailsUseCase) getPaymentDetailsUseCaseProvider.get(), (GetBillingContactsFlowUseCase) getBillingContactsFlowUseCaseProvider.get(), (IAuthFacade) authFacadeProvider.get(), (AuthFeature) authFeatureProvider.get(), (FinishPaymentHandler) finishPaymentHandlerProvider.get());
  }
}
