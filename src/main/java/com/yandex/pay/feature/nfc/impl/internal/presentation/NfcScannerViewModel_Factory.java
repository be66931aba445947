/*
 * Creates NfcScannerViewModel from a FeatureRouterProvider, Metrica and NfcController, pulling
 * each from its provider at call time. It does not implement the Factory interface.
 * NfcScannerViewModel_Factory_Impl wraps it and calls get from create, and that is how callers
 * obtain view models through the component.
 */
package com.yandex.pay.feature.nfc.impl.internal.presentation;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.feature.FeatureRouterProvider;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.nfc.impl.internal.tools.NfcController;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NfcScannerViewModel_Factory {
  private final Provider<FeatureRouterProvider> featureRouterProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<NfcController> nfcControllerProvider;

  public NfcScannerViewModel_Factory(Provider<FeatureRouterProvider> featureRouterProvider,
      Provider<Metrica> metricaProvider,
      Provider<NfcController> nfcControllerProvider) {
    this.featureRouterProvider = featureRouterProvider;
    this.metricaProvider = metricaProvider;
    this.nfcControllerProvider = nfcControllerProvider;
  }

  /**
   * Builds a new view model on every call. In the component the controller provider is scoped, so
   * all these view models share one NfcController, while the router provider and Metrica are
   * fetched afresh.
   */
  public NfcScannerViewModel get() {
    return newInstance(featureRouterProvider.get(), metricaProvider.get(), nfcControllerProvider.get());
  }

  public static NfcScannerViewModel_Factory create(
      Provider<FeatureRouterProvider> featureRouterProvider,
      Provider<Metrica> metricaProvider,
      Provider<NfcController> nfcControllerProvider) {
    return new NfcScannerViewModel_Factory(featureRouterProvider, metricaProvider, nfcControllerProvider);
  }

  public static NfcScannerViewModel newInstance(FeatureRouterProvider featureRouterProvider,
      Metrica metrica, NfcController nfcController) {
    return new NfcScannerViewModel(featureRouterProvider, metrica, nfcController);
  }
}
