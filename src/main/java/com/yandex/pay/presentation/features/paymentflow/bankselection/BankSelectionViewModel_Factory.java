/*
 * Builds BankSelectionViewModel instances by combining a SavedStateHandle passed in by the caller
 * with seven dependencies read from stored javax.inject Providers. The constructor or the static
 * create captures the providers once. Each get(handle) call then reads every provider and hands
 * the results, with the handle first, to newInstance, which calls the view model constructor. The
 * providers are raw, so each value is cast in get to the type newInstance expects.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.base.data.middleware.AvailablePaymentsBanksMiddleware;
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.presentation.features.paymentflow.bankselection.launcher.SbpBankLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BankSelectionViewModel_Factory {
  /**
   * Raw Provider fields carry no element type. The only link between a field and its type is the
   * cast inside get, so each field must hold a provider of the matching type.
   */
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider availablePaymentsBanksMiddlewareProvider;

  private final Provider availablePaymentsBanksRepositoryProvider;

  private final Provider snackbarDataEmitterProvider;

  private final Provider metricaReporterProvider;

  private final Provider bankLauncherProvider;

  public BankSelectionViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider,
      Provider availablePaymentsBanksMiddlewareProvider,
      Provider availablePaymentsBanksRepositoryProvider,
      Provider snackbarDataEmitterProvider, Provider metricaReporterProvider,
      Provider bankLauncherProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.availablePaymentsBanksMiddlewareProvider = availablePaymentsBanksMiddlewareProvider;
    this.availablePaymentsBanksRepositoryProvider = availablePaymentsBanksRepositoryProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
    this.metricaReporterProvider = metricaReporterProvider;
    this.bankLauncherProvider = bankLauncherProvider;
  }

  /**
   * Static entry point equivalent to the constructor. The arguments must follow the constructor's
   * order, because all seven share the raw Provider type and a swap would still compile.
   */
  public static BankSelectionViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider,
      Provider availablePaymentsBanksMiddlewareProvider,
      Provider availablePaymentsBanksRepositoryProvider,
      Provider snackbarDataEmitterProvider, Provider metricaReporterProvider,
      Provider bankLauncherProvider) {
    return new BankSelectionViewModel_Factory(storeConfigProvider, routerProvider, availablePaymentsBanksMiddlewareProvider, availablePaymentsBanksRepositoryProvider, snackbarDataEmitterProvider, metricaReporterProvider, bankLauncherProvider);
  }

  /**
   * Builds the view model from plain objects without any providers. The SavedStateHandle is a
   * parameter here and in get, and is never taken from a provider.
   */
  public static BankSelectionViewModel newInstance(SavedStateHandle handle, StoreConfig config,
      BottomSheetRouter router, AvailablePaymentsBanksMiddleware availablePaymentsBanksMiddleware,
      AvailablePaymentsBanksRepository availablePaymentsBanksRepository,
      SnackbarDataEmitter snackbarDataEmitter, Metrica metrica, SbpBankLauncher bankLauncher) {
    return new BankSelectionViewModel(handle, config, router, availablePaymentsBanksMiddleware, availablePaymentsBanksRepository, snackbarDataEmitter, metrica, bankLauncher);
  }

  public BankSelectionViewModel get(SavedStateHandle handle) {
    // Each call reads all seven providers again. Whether two view models share a dependency
    // therefore depends on those providers, not on this factory. The handle passes through
    // unchanged.
    return newInstance(handle, (StoreConfig) storeConfigProvider.get(), (BottomSheetRouter) routerProvider.get(), (AvailablePaymentsBanksMiddleware) availablePaymentsBanksMiddlewareProvider.get(), (AvailablePaymentsBanksRepository) availablePaymentsBanksRepositoryProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get(), (Metrica) metricaReporterProvider.get(), (SbpBankLauncher) bankLauncherProvider.get());
  }
}
