package com.yandex.pay.feature.nfc.impl.internal.tools;

import C3.a_2;

import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * The scope metadata names NfcFeatureScope, yet get() still builds a new NfcController on every
 * call. The single shared instance comes from the wrapping in DaggerNfcFeatureComponent.
 */
@ScopeMetadata("com.yandex.pay.feature.nfc.impl.internal.di.NfcFeatureScope")
@QualifierMetadata
@DaggerGenerated
public final class NfcController_Factory implements d_2<NfcController> {
  private final a_2<Metrica> metricaProvider;

  public NfcController_Factory(a_2<Metrica> metricaProvider) {
    this.metricaProvider = metricaProvider;
  }

  @Override
  public NfcController get() {
    return newInstance(metricaProvider.get());
  }

  public static NfcController_Factory create(a_2<Metrica> metricaProvider) {
    return new NfcController_Factory(metricaProvider);
  }

  public static NfcController newInstance(Metrica metrica) {
    return new NfcController(metrica);
  }
}
