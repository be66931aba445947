/*
 * Builds NfcController from Metrica fetched through its provider. The scope metadata names
 * NfcFeatureScope, and the component wraps this factory in DoubleCheck; used alone, the factory
 * would return a new controller on every get.
 */
package com.yandex.pay.feature.nfc.impl.internal.tools;

import javax.inject.Provider;

import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.feature.nfc.impl.internal.di.NfcFeatureScope")
@QualifierMetadata
@DaggerGenerated
public final class NfcController_Factory implements Factory<NfcController> {
  private final Provider<Metrica> metricaProvider;

  public NfcController_Factory(Provider<Metrica> metricaProvider) {
    this.metricaProvider = metricaProvider;
  }

  @Override
  public NfcController get() {
    return newInstance(metricaProvider.get());
  }

  public static NfcController_Factory create(Provider<Metrica> metricaProvider) {
    return new NfcController_Factory(metricaProvider);
  }

  /**
   * Constructs the controller directly, with no provider lookup and no caching.
   */
  public static NfcController newInstance(Metrica metrica) {
    return new NfcController(metrica);
  }
}
