package com.yandex.pay.feature.nfc.impl.internal.tools.availability;

import C3.a_2;

import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsNfcSupportedUseCase_Factory implements d_2<IsNfcSupportedUseCase> {
  private final a_2<CoroutineDispatchers> dispatchersProvider;

  /**
   * Typed to the INfcHardWareContract interface. The component fills it with
   * NfcHardWareContract_Factory through its raw provider fields.
   */
  private final a_2<INfcHardWareContract> nfcHardWareContractProvider;

  private final a_2<Metrica> merticaProvider;

  public IsNfcSupportedUseCase_Factory(a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<INfcHardWareContract> nfcHardWareContractProvider,
      a_2<Metrica> merticaProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.nfcHardWareContractProvider = nfcHardWareContractProvider;
    this.merticaProvider = merticaProvider;
  }

  @Override
  public IsNfcSupportedUseCase get() {
    return newInstance(dispatchersProvider.get(), nfcHardWareContractProvider.get(), merticaProvider.get());
  }

  public static IsNfcSupportedUseCase_Factory create(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<INfcHardWareContract> nfcHardWareContractProvider,
      a_2<Metrica> merticaProvider) {
    return new IsNfcSupportedUseCase_Factory(dispatchersProvider, nfcHardWareContractProvider, merticaProvider);
  }

  public static IsNfcSupportedUseCase newInstance(CoroutineDispatchers dispatchers,
      INfcHardWareContract nfcHardWareContract, Metrica metrica) {
    // The argument order must match the IsNfcSupportedUseCase constructor: dispatchers, then
    // contract, then metrica.
    return new IsNfcSupportedUseCase(dispatchers, nfcHardWareContract, metrica);
  }
}
