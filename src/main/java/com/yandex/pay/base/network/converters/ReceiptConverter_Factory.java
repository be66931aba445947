package com.yandex.pay.base.network.converters;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ReceiptConverter_Factory implements d_2 {
  private final a_2 supplierConverterProvider;

  private final a_2 agentConverterProvider;

  private final a_2 markQuantityConverterProvider;

  public ReceiptConverter_Factory(
      a_2 supplierConverterProvider,
      a_2 agentConverterProvider,
      a_2 markQuantityConverterProvider) {
    // Providers are kept as given; a null one is not caught here and fails only in get().
    this.supplierConverterProvider = supplierConverterProvider;
    this.agentConverterProvider = agentConverterProvider;
    this.markQuantityConverterProvider = markQuantityConverterProvider;
  }

  public static ReceiptConverter_Factory create(
      a_2 supplierConverterProvider,
      a_2 agentConverterProvider,
      a_2 markQuantityConverterProvider) {
    return new ReceiptConverter_Factory(supplierConverterProvider, agentConverterProvider, markQuantityConverterProvider);
  }

  public static ReceiptConverter newInstance(SupplierConverter supplierConverter,
      AgentConverter agentConverter, MarkQuantityConverter markQuantityConverter) {
    return new ReceiptConverter(supplierConverter, agentConverter, markQuantityConverter);
  }

  @Override
  public ReceiptConverter get() {
    // Each call fetches all three converters anew, in parameter order, and casts them; a provider
    // returning the wrong type throws ClassCastException.
    return newInstance((SupplierConverter) supplierConverterProvider.get(),
        (AgentConverter) agentConverterProvider.get(),
        (MarkQuantityConverter) markQuantityConverterProvider.get());
  }
}
