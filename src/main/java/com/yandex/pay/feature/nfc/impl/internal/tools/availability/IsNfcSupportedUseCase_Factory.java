/*
 * Builds IsNfcSupportedUseCase from coroutine dispatchers, a hardware contract and Metrica,
 * pulling each from its provider when get runs. The contract is typed as INfcHardWareContract, so
 * any implementation can be supplied. The component passes NfcHardWareContract_Factory, which
 * builds the concrete NfcHardWareContract.
 */
package com.yandex.pay.feature.nfc.impl.internal.tools.availability;

import javax.inject.Provider;

import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsNfcSupportedUseCase_Factory implements Factory<IsNfcSupportedUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<INfcHardWareContract> nfcHardWareContractProvider;

  private final Provider<Metrica> merticaProvider;

  public IsNfcSupportedUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<INfcHardWareContract> nfcHardWareContractProvider,
      Provider<Metrica> merticaProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.nfcHardWareContractProvider = nfcHardWareContractProvider;
    this.merticaProvider = merticaProvider;
  }

  /**
   * Unscoped, so every call makes a new use case and asks for a new hardware contract. The
   * component reaches this only once, because the feature that holds the use case is cached.
   */
  @Override
  public IsNfcSupportedUseCase get() {
    return newInstance(dispatchersProvider.get(), nfcHardWareContractProvider.get(), merticaProvider.get());
  }

  public static IsNfcSupportedUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<INfcHardWareContract> nfcHardWareContractProvider,
      Provider<Metrica> merticaProvider) {
    return new IsNfcSupportedUseCase_Factory(dispatchersProvider, nfcHardWareContractProvider, merticaProvider);
  }

  public static IsNfcSupportedUseCase newInstance(CoroutineDispatchers dispatchers,
      INfcHardWareContract nfcHardWareContract, Metrica metrica) {
    return new IsNfcSupportedUseCase(dispatchers, nfcHardWareContract, metrica);
  }
}
