/*
 * Builds PaymentViewModel instances from twenty-eight dependencies, each supplied lazily through a
 * javax.inject Provider. The constructor and the static create method only store the providers,
 * and nothing is resolved until get() runs. get() asks every provider for its current value and
 * hands all of them, in one fixed order, to newInstance, the one place here that calls the
 * PaymentViewModel constructor. PaymentViewModel_Factory_Impl in the same package forwards its
 * create() to get(), so each view model it hands out is built through this path.
 */
package com.yandex.pay.presentation.features.paymentflow.payment;

import javax.inject.Provider;

import com.yandex.pay.base.core.contracts.IPerfomanceLogger;
import com.yandex.pay.base.core.repositories.metadata.IMetadataRepository;
import com.yandex.pay.base.core.repositories.split.ISelectedSplitPlanRepository;
import com.yandex.pay.base.core.usecases.cards.GetDefaultPaymentMethodUseCase;
import com.yandex.pay.base.core.usecases.cards.GetPaymentMethodsUseCase;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase;
import com.yandex.pay.base.core.usecases.cards.SelectSbpTokenUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.connectivity.NetworkConnection;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.remoteconfig.RemoteConfig;
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository;
import com.yandex.pay.domain.usecases.creditpayment.GetCreditDataUseCase;
import com.yandex.pay.domain.usecases.creditpayment.IsChangeSplitCardNeededUseCase;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase;
import com.yandex.pay.domain.usecases.pluscard.PlusCardInteractor;
import com.yandex.pay.domain.usecases.pluscard.PlusCardMetricaFunnel;
import com.yandex.pay.domain.usecases.pluscard.PlusCardTopUpMetricaFunnel;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

/**
 * The ScopeMetadata annotation names no scope, and this class keeps no built instance, so every
 * get() yields a new view model. Unlike RestartPaymentHandler_Factory, it does not implement
 * dagger.internal.Factory and is not itself a Provider. PaymentViewModel_Factory_Impl wraps it to
 * reach callers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PaymentViewModel_Factory {
  // There is one provider field per PaymentViewModel constructor parameter, named after that
  // parameter. Each field is assigned once in the constructor and read only inside get(). A
  // provider that throws therefore fails view model construction, not the building of this
  // factory.
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<IPerfomanceLogger> performanceMetricsLoggerProvider;

  private final Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider;

  private final Provider<SelectCardUseCase> selectCardUseCaseProvider;

  private final Provider<SelectSbpTokenUseCase> selectSbpTokenUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<PlusCardMetricaFunnel> plusCardMetricaFunnelProvider;

  private final Provider<PlusCardTopUpMetricaFunnel> plusCardTopUpMetricaFunnelProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<GetDefaultPaymentMethodUseCase> getDefaultPaymentMethodUseCaseProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<GetPaymentDetailsUseCase> getPaymentDetailsUseCaseProvider;

  private final Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider;

  private final Provider<GetCreditDataUseCase> getCreditDataUseCaseProvider;

  private final Provider<IMetadataRepository> metadataProvider;

  private final Provider<IPaymentResultRepository> paymentResultRepositoryProvider;

  private final Provider<ISelectedSplitPlanRepository> selectedSplitPlanRepositoryProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<FinishPaymentHandler> finishPaymentHandlerProvider;

  // This provider yields a whole map from a FeaturesGraph subclass to its FeaturesGraph value.
  // get() asks for the map once per view model and passes it on as a single argument.
  private final Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider;

  private final Provider<PlusCardInteractor> plusCardInteractorProvider;

  private final Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider;

  private final Provider<IsChangeSplitCardNeededUseCase> isChangeSplitCardNeededUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AvailablePaymentsBanksRepository> availablePaymentsBanksRepositoryProvider;

  private final Provider<SnackbarDataEmitter> snackbarDataEmitterProvider;

  // The constructor does plain assignments with no null checks. A null provider passed here
  // surfaces only later, as a NullPointerException when get() calls it.
  public PaymentViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<IPerfomanceLogger> performanceMetricsLoggerProvider,
      Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider,
      Provider<SelectCardUseCase> selectCardUseCaseProvider,
      Provider<SelectSbpTokenUseCase> selectSbpTokenUseCaseProvider,
      Provider<Metrica> metricaProvider, Provider<IAuthFacade> authFacadeProvider,
      Provider<PlusCardMetricaFunnel> plusCardMetricaFunnelProvider,
      Provider<PlusCardTopUpMetricaFunnel> plusCardTopUpMetricaFunnelProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<GetDefaultPaymentMethodUseCase> getDefaultPaymentMethodUseCaseProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetPaymentDetailsUseCase> getPaymentDetailsUseCaseProvider,
      Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider,
      Provider<GetCreditDataUseCase> getCreditDataUseCaseProvider,
      Provider<IMetadataRepository> metadataProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<ISelectedSplitPlanRepository> selectedSplitPlanRepositoryProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<FinishPaymentHandler> finishPaymentHandlerProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider,
      Provider<PlusCardInteractor> plusCardInteractorProvider,
      Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider,
      Provider<IsChangeSplitCardNeededUseCase> isChangeSplitCardNeededUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AvailablePaymentsBanksRepository> availablePaymentsBanksRepositoryProvider,
      Provider<SnackbarDataEmitter> snackbarDataEmitterProvider) {
    // These assignments have no dependencies between them, so their order does not matter. What
    // matters is that each field receives the parameter of the same name, because get() reads the
    // fields by name.
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.performanceMetricsLoggerProvider = performanceMetricsLoggerProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.selectCardUseCaseProvider = selectCardUseCaseProvider;
    this.selectSbpTokenUseCaseProvider = selectSbpTokenUseCaseProvider;
    this.metricaProvider = metricaProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.plusCardMetricaFunnelProvider = plusCardMetricaFunnelProvider;
    this.plusCardTopUpMetricaFunnelProvider = plusCardTopUpMetricaFunnelProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.getDefaultPaymentMethodUseCaseProvider = getDefaultPaymentMethodUseCaseProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.getPaymentDetailsUseCaseProvider = getPaymentDetailsUseCaseProvider;
    this.getBillingContactCandidateUseCaseProvider = getBillingContactCandidateUseCaseProvider;
    this.getCreditDataUseCaseProvider = getCreditDataUseCaseProvider;
    this.metadataProvider = metadataProvider;
    this.paymentResultRepositoryProvider = paymentResultRepositoryProvider;
    this.selectedSplitPlanRepositoryProvider = selectedSplitPlanRepositoryProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.finishPaymentHandlerProvider = finishPaymentHandlerProvider;
    this.destinationsProvider = destinationsProvider;
    this.plusCardInteractorProvider = plusCardInteractorProvider;
    this.getPaymentMethodsUseCaseProvider = getPaymentMethodsUseCaseProvider;
    this.isChangeSplitCardNeededUseCaseProvider = isChangeSplitCardNeededUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.availablePaymentsBanksRepositoryProvider = availablePaymentsBanksRepositoryProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
  }

  // Each call asks all twenty-eight providers for a value exactly once and then constructs a fresh
  // PaymentViewModel, so two calls give two distinct view models. Whether those view models share
  // dependency objects depends on what each provider returns. A null value from a provider is
  // passed on unchanged.
  public PaymentViewModel get() {
    // Java evaluates these arguments left to right. If networkConnectionProvider, the eleventh,
    // throws, the ten providers before it have already been asked for values. The seventeen after
    // it are never asked, and no view model is built.
    return newInstance(storeConfigProvider.get(), routerProvider.get(), performanceMetricsLoggerProvider.get(), featuresFactoriesHolderProvider.get(), selectCardUseCaseProvider.get(), selectSbpTokenUseCaseProvider.get(), metricaProvider.get(), authFacadeProvider.get(), plusCardMetricaFunnelProvider.get(), plusCardTopUpMetricaFunnelProvider.get(), networkConnectionProvider.get(), getDefaultPaymentMethodUseCaseProvider.get(), getUserDetailsUseCaseProvider.get(), getPaymentDetailsUseCaseProvider.get(), getBillingContactCandidateUseCaseProvider.get(), getCreditDataUseCaseProvider.get(), metadataProvider.get(), paymentResultRepositoryProvider.get(), selectedSplitPlanRepositoryProvider.get(), paymentInteractorProvider.get(), finishPaymentHandlerProvider.get(), destinationsProvider.get(), plusCardInteractorProvider.get(), getPaymentMethodsUseCaseProvider.get(), isChangeSplitCardNeededUseCaseProvider.get(), remoteConfigProvider.get(), availablePaymentsBanksRepositoryProvider.get(), snackbarDataEmitterProvider.get());
  }

  // This static method mirrors the constructor with the same twenty-eight parameters in the same
  // order. It returns a new factory on every call and resolves none of the providers.
  public static PaymentViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<IPerfomanceLogger> performanceMetricsLoggerProvider,
      Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider,
      Provider<SelectCardUseCase> selectCardUseCaseProvider,
      Provider<SelectSbpTokenUseCase> selectSbpTokenUseCaseProvider,
      Provider<Metrica> metricaProvider, Provider<IAuthFacade> authFacadeProvider,
      Provider<PlusCardMetricaFunnel> plusCardMetricaFunnelProvider,
      Provider<PlusCardTopUpMetricaFunnel> plusCardTopUpMetricaFunnelProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<GetDefaultPaymentMethodUseCase> getDefaultPaymentMethodUseCaseProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetPaymentDetailsUseCase> getPaymentDetailsUseCaseProvider,
      Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider,
      Provider<GetCreditDataUseCase> getCreditDataUseCaseProvider,
      Provider<IMetadataRepository> metadataProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<ISelectedSplitPlanRepository> selectedSplitPlanRepositoryProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<FinishPaymentHandler> finishPaymentHandlerProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider,
      Provider<PlusCardInteractor> plusCardInteractorProvider,
      Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider,
      Provider<IsChangeSplitCardNeededUseCase> isChangeSplitCardNeededUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AvailablePaymentsBanksRepository> availablePaymentsBanksRepositoryProvider,
      Provider<SnackbarDataEmitter> snackbarDataEmitterProvider) {
    // The arguments are positional, so their order must match the constructor's parameter list
    // exactly. Any added or removed dependency has to change this line, the constructor, the
    // fields and get() together.
    return new PaymentViewModel_Factory(storeConfigProvider, routerProvider, performanceMetricsLoggerProvider, featuresFactoriesHolderProvider, selectCardUseCaseProvider, selectSbpTokenUseCaseProvider, metricaProvider, authFacadeProvider, plusCardMetricaFunnelProvider, plusCardTopUpMetricaFunnelProvider, networkConnectionProvider, getDefaultPaymentMethodUseCaseProvider, getUserDetailsUseCaseProvider, getPaymentDetailsUseCaseProvider, getBillingContactCandidateUseCaseProvider, getCreditDataUseCaseProvider, metadataProvider, paymentResultRepositoryProvider, selectedSplitPlanRepositoryProvider, paymentInteractorProvider, finishPaymentHandlerProvider, destinationsProvider, plusCardInteractorProvider, getPaymentMethodsUseCaseProvider, isChangeSplitCardNeededUseCaseProvider, remoteConfigProvider, availablePaymentsBanksRepositoryProvider, snackbarDataEmitterProvider);
  }

  // newInstance takes dependencies that are already resolved, so a view model can be built from
  // plain objects without any Provider. get() relies on it for the actual construction.
  public static PaymentViewModel newInstance(StoreConfig storeConfig, FullscreenRouter router,
      IPerfomanceLogger performanceMetricsLogger, FeaturesFactoriesHolder featuresFactoriesHolder,
      SelectCardUseCase selectCardUseCase, SelectSbpTokenUseCase selectSbpTokenUseCase,
      Metrica metrica, IAuthFacade authFacade, PlusCardMetricaFunnel plusCardMetricaFunnel,
      PlusCardTopUpMetricaFunnel plusCardTopUpMetricaFunnel, NetworkConnection networkConnection,
      GetDefaultPaymentMethodUseCase getDefaultPaymentMethodUseCase,
      GetUserDetailsUseCase getUserDetailsUseCase,
      GetPaymentDetailsUseCase getPaymentDetailsUseCase,
      GetBillingContactCandidateUseCase getBillingContactCandidateUseCase,
      GetCreditDataUseCase getCreditDataUseCase, IMetadataRepository metadataRepository,
      IPaymentResultRepository paymentResultRepository,
      ISelectedSplitPlanRepository selectedSplitPlanRepository,
      PaymentInteractor paymentInteractor, FinishPaymentHandler finishPaymentHandler,
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> destinations,
      PlusCardInteractor plusCardInteractor, GetPaymentMethodsUseCase getPaymentMethodsUseCase,
      IsChangeSplitCardNeededUseCase isChangeSplitCardNeededUseCase, RemoteConfig remoteConfig,
      AvailablePaymentsBanksRepository availablePaymentsBanksRepository,
      SnackbarDataEmitter snackbarDataEmitter) {
    // The values go straight to the PaymentViewModel constructor with no checks or conversion.
    // This argument order is the one the constructor expects, and get() feeds it in that same
    // order.
    return new PaymentViewModel(storeConfig, router, performanceMetricsLogger, featuresFactoriesHolder, selectCardUseCase, selectSbpTokenUseCase, metrica, authFacade, plusCardMetricaFunnel, plusCardTopUpMetricaFunnel, networkConnection, getDefaultPaymentMethodUseCase, getUserDetailsUseCase, getPaymentDetailsUseCase, getBillingContactCandidateUseCase, getCreditDataUseCase, metadataRepository, paymentResultRepository, selectedSplitPlanRepository, paymentInteractor, finishPaymentHandler, destinations, plusCardInteractor, getPaymentMethodsUseCase, isChangeSplitCardNeededUseCase, remoteConfig, availablePaymentsBanksRepository, snackbarDataEmitter);
  }
}
