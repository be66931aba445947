package com.yandex.pay.base.network.converters;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CashbackResponseConverter_Factory implements d_2 {
  // The only dependency. It is read on every get(), not once at construction.
  private final a_2 currencyCodeConverterProvider;

  public CashbackResponseConverter_Factory(
      a_2 currencyCodeConverterProvider) {
    this.currencyCodeConverterProvider = currencyCodeConverterProvider;
  }

  @Override
  public CashbackResponseConverter get() {
    // Builds a new CashbackResponseConverter each call. A wrong provider type fails with
    // ClassCastException.
    return newInstance((CurrencyCodeConverter) currencyCodeConverterProvider.get());
  }

  public static CashbackResponseConverter_Factory create(
      a_2 currencyCodeConverterProvider) {
    return new CashbackResponseConverter_Factory(currencyCodeConverterProvider);
  }

  public static CashbackResponseConverter newInstance(
      CurrencyCodeConverter currencyCodeConverter) {
    return new CashbackResponseConverter(currencyCodeConverter);
  }
}
