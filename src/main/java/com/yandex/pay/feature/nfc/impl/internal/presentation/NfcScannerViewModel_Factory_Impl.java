package com.yandex.pay.feature.nfc.impl.internal.presentation;

import C3.a_2;

import dagger.internal.DaggerGenerated;

import k3.e_2;

@DaggerGenerated
public final class NfcScannerViewModel_Factory_Impl implements NfcScannerViewModel.Factory {
  private final NfcScannerViewModel_Factory delegateFactory;

  NfcScannerViewModel_Factory_Impl(NfcScannerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NfcScannerViewModel create() {
    return delegateFactory.get();
  }

  public static a_2<NfcScannerViewModel.Factory> create(
      NfcScannerViewModel_Factory delegateFactory) {
    return e_2.a(new NfcScannerViewModel_Factory_Impl(delegateFactory));
  }
}
