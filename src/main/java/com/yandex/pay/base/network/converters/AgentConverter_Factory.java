/*
 * Supplies AgentConverter instances to the dependency graph, each built from a
 * TransferOperatorConverter and a PaymentsOperatorConverter. create only stores the two providers.
 * get asks both of them for a value at call time and passes the results to newInstance, which
 * calls the constructor.
 */
package com.yandex.pay.base.network.converters;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgentConverter_Factory implements Factory {
  private final Provider transferOperatorConverterProvider;

  private final Provider paymentsOperatorConverterProvider;

  public AgentConverter_Factory(
      Provider transferOperatorConverterProvider,
      Provider paymentsOperatorConverterProvider) {
    this.transferOperatorConverterProvider = transferOperatorConverterProvider;
    this.paymentsOperatorConverterProvider = paymentsOperatorConverterProvider;
  }

  @Override
  public AgentConverter get() {
    // A new AgentConverter is built on every call; whether the two converters are shared between
    // calls depends only on the providers given to create.
    return newInstance((TransferOperatorConverter) transferOperatorConverterProvider.get(), (PaymentsOperatorConverter) paymentsOperatorConverterProvider.get());
  }

  public static AgentConverter_Factory create(
      Provider transferOperatorConverterProvider,
      Provider paymentsOperatorConverterProvider) {
    return new AgentConverter_Factory(transferOperatorConverterProvider, paymentsOperatorConverterProvider);
  }

  // Being static, newInstance lets code build the converter from ready objects without any
  // providers.
  public static AgentConverter newInstance(TransferOperatorConverter transferOperatorConverter,
      PaymentsOperatorConverter paymentsOperatorConverter) {
    return new AgentConverter(transferOperatorConverter, paymentsOperatorConverter);
  }
}
