/*
 * Adapts NfcScannerViewModel_Factory to the NfcScannerViewModel.Factory interface by delegating
 * create to its get.
 */
package com.yandex.pay.feature.nfc.impl.internal.presentation;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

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

  /**
   * Wraps a single adapter in InstanceFactory, so every get on the returned provider hands back
   * that same adapter.
   */
  public static Provider<NfcScannerViewModel.Factory> create(
      NfcScannerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NfcScannerViewModel_Factory_Impl(delegateFactory));
  }
}
