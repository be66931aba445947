/*
 * Builds NfcFeatureImpl from an IsNfcSupportedUseCase and an NfcController, taking each from its
 * provider at the moment of the call. The component passes the two providers to create once and
 * calls get later. The factory keeps no instance, so any caching is left to whoever wraps it.
 */
package com.yandex.pay.feature.nfc.impl.internal;

import javax.inject.Provider;

import com.yandex.pay.feature.nfc.impl.internal.tools.NfcController;
import com.yandex.pay.feature.nfc.impl.internal.tools.availability.IsNfcSupportedUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NfcFeatureImpl_Factory implements Factory<NfcFeatureImpl> {
  private final Provider<IsNfcSupportedUseCase> isNfcSupportedUseCaseProvider;

  private final Provider<NfcController> nfcControllerProvider;

  public NfcFeatureImpl_Factory(Provider<IsNfcSupportedUseCase> isNfcSupportedUseCaseProvider,
      Provider<NfcController> nfcControllerProvider) {
    this.isNfcSupportedUseCaseProvider = isNfcSupportedUseCaseProvider;
    this.nfcControllerProvider = nfcControllerProvider;
  }

  /**
   * Each call asks both providers again and returns a new NfcFeatureImpl.
   * DaggerNfcFeatureComponent wraps this factory in DoubleCheck, so getFeature sees a single
   * instance per component.
   */
  @Override
  public NfcFeatureImpl get() {
    return newInstance(isNfcSupportedUseCaseProvider.get(), nfcControllerProvider.get());
  }

  public static NfcFeatureImpl_Factory create(
      Provider<IsNfcSupportedUseCase> isNfcSupportedUseCaseProvider,
      Provider<NfcController> nfcControllerProvider) {
    return new NfcFeatureImpl_Factory(isNfcSupportedUseCaseProvider, nfcControllerProvider);
  }

  public static NfcFeatureImpl newInstance(IsNfcSupportedUseCase isNfcSupportedUseCase,
      NfcController nfcController) {
    return new NfcFeatureImpl(isNfcSupportedUseCase, nfcController);
  }
}
