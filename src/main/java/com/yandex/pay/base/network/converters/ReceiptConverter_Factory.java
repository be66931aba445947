/*
 * Builds ReceiptConverter objects for Dagger from three providers, for the supplier, agent and
 * mark-quantity converters. The providers are kept in final fields and consulted afresh on every
 * get, and their results are cast and handed to newInstance in constructor order.
 */
package com.yandex.pay.base.network.converters;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ReceiptConverter_Factory implements Factory {
  private final Provider supplierConverterProvider;

  private final Provider agentConverterProvider;

  private final Provider markQuantityConverterProvider;

  public ReceiptConverter_Factory(
      Provider supplierConverterProvider,
      Provider agentConverterProvider,
      Provider markQuantityConverterProvider) {
    this.supplierConverterProvider = supplierConverterProvider;
    this.agentConverterProvider = agentConverterProvider;
    this.markQuantityConverterProvider = markQuantityConverterProvider;
  }

  /**
   * This static entry point just forwards the three providers to the constructor, keeping their
   * order.
   */
  public static ReceiptConverter_Factory create(
      Provider supplierConverterProvider,
      Provider agentConverterProvider,
      Provider markQuantityConverterProvider) {
    return new ReceiptConverter_Factory(supplierConverterProvider, agentConverterProvider, markQuantityConverterProvider);
  }

  public static ReceiptConverter newInstance(SupplierConverter supplierConverter,
      AgentConverter agentConverter, MarkQuantityConverter markQuantityConverter) {
    return new ReceiptConverter(supplierConverter, agentConverter, markQuantityConverter);
  }

  @Override
  public ReceiptConverter get() {
    // Evaluation goes supplier, agent, then mark quantity. A provider of a mismatched type fails
    // its cast with ClassCastException, and no ReceiptConverter is constructed.
    return newInstance((SupplierConverter) supplierConverterProvider.get(),
        (AgentConverter) agentConverterProvider.get(),
        (MarkQuantityConverter) markQuantityConverterProvider.get());
  }
}
