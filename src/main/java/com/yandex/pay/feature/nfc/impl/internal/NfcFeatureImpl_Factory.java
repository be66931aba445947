package com.yandex.pay.feature.nfc.impl.internal;

import C3.a_2;

import com.yandex.pay.feature.nfc.impl.internal.tools.NfcController;
import com.yandex.pay.feature.nfc.impl.internal.tools.availability.IsNfcSupportedUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NfcFeatureImpl_Factory implements d_2<NfcFeatureImpl> {
  private final a_2<IsNfcSupportedUseCase> isNfcSupportedUseCaseProvider;

  private final a_2<NfcController> nfcControllerProvider;

  public NfcFeatureImpl_Factory(a_2<IsNfcSupportedUseCase> isNfcSupportedUseCaseProvider,
      a_2<NfcController> nfcControllerProvider) {
    this.isNfcSupportedUseCaseProvider = isNfcSupportedUseCaseProvider;
    this.nfcControllerProvider = nfcControllerProvider;
  }

  @Override
  public NfcFeatureImpl get() {
    // Both providers are queried on each call. The controller is whatever nfcControllerProvider
    // returns, so it is shared only if that provider is shared.
    return newInstance(isNfcSupportedUseCaseProvider.get(), nfcControllerProvider.get());
  }

  public static NfcFeatureImpl_Factory create(
      a_2<IsNfcSupportedUseCase> isNfcSupportedUseCaseProvider,
      a_2<NfcController> nfcControllerProvider) {
    return new NfcFeatureImpl_Factory(isNfcSupportedUseCaseProvider, nfcControllerProvider);
  }

  public static NfcFeatureImpl newInstance(IsNfcSupportedUseCase isNfcSupportedUseCase,
      NfcController nfcController) {
    return new NfcFeatureImpl(isNfcSupportedUseCase, nfcController);
  }
}
