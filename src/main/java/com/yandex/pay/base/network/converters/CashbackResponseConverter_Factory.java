/*
 * Supplies CashbackResponseConverter, built around a CurrencyCodeConverter. create stores that
 * provider, and each get requests a currency converter from it and passes it to newInstance.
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
public final class CashbackResponseConverter_Factory implements Factory {
  private final Provider currencyCodeConverterProvider;

  public CashbackResponseConverter_Factory(
      Provider currencyCodeConverterProvider) {
    this.currencyCodeConverterProvider = currencyCodeConverterProvider;
  }

  @Override
  public CashbackResponseConverter get() {
    // The provider is read on every get, so with a provider that does not cache, such as the
    // CurrencyCodeConverter factory in this package, each response converter gets its own currency
    // converter.
    return newInstance((CurrencyCodeConverter) currencyCodeConverterProvider.get());
  }

  public static CashbackResponseConverter_Factory create(
      Provider currencyCodeConverterProvider) {
    return new CashbackResponseConverter_Factory(currencyCodeConverterProvider);
  }

  public static CashbackResponseConverter newInstance(
      CurrencyCodeConverter currencyCodeConverter) {
    return new CashbackResponseConverter(currencyCodeConverter);
  }
}
