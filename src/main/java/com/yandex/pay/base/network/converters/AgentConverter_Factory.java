package com.yandex.pay.base.network.converters;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Builds AgentConverter from two injected providers. No result is cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgentConverter_Factory implements d_2 {
  private final a_2 transferOperatorConverterProvider;

  private final a_2 paymentsOperatorConverterProvider;

  public AgentConverter_Factory(
      a_2 transferOperatorConverterProvider,
      a_2 paymentsOperatorConverterProvider) {
    this.transferOperatorConverterProvider = transferOperatorConverterProvider;
    this.paymentsOperatorConverterProvider = paymentsOperatorConverterProvider;
  }

  @Override
  public AgentConverter get() {
    // Each call reads the transfer provider first, then the payments provider, and builds a new
    // AgentConverter. Whether dependencies are shared depends on those providers.
    return newInstance((TransferOperatorConverter) transferOperatorConverterProvider.get(), (PaymentsOperatorConverter) paymentsOperatorConverterProvider.get());
  }

  public static AgentConverter_Factory create(
      a_2 transferOperatorConverterProvider,
      a_2 paymentsOperatorConverterProvider) {
    return new AgentConverter_Factory(transferOperatorConverterProvider, paymentsOperatorConverterProvider);
  }

  // Lets callers that already hold both converters build one without the providers.
  public static AgentConverter newInstance(TransferOperatorConverter transferOperatorConverter,
      PaymentsOperatorConverter paymentsOperatorConverter) {
    return new AgentConverter(transferOperatorConverter, paymentsOperatorConverter);
  }
}
