/*
 * Supplies BackendGetTokenCashbackUseCase instances to a Dagger graph from eight providers. These
 * are coroutine dispatchers, the YPayApi client, and converters for merchant data, payment-sheet
 * orders, cashback responses, payment methods, currency codes and country codes. The constructor
 * and create() store the providers without resolving any of them. Each get() resolves all eight
 * and forwards them to newInstance(), which calls the use case constructor with the same
 * positional order. No value is kept between calls, so each get() builds a new use case from
 * whatever the providers hand out at that moment.
 */
package com.yandex.pay.base.network.usecases.cashback;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.CashbackResponseConverter;
import com.yandex.pay.base.network.converters.CountryCodeConverter;
import com.yandex.pay.base.network.converters.CurrencyCodeConverter;
import com.yandex.pay.base.network.converters.MerchantDataConverter;
import com.yandex.pay.base.network.converters.paytoken.PaymentMethodConverter;
import com.yandex.pay.base.network.converters.paytoken.PaymentSheetOrderConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackendGetTokenCashbackUseCase_Factory implements Factory<BackendGetTokenCashbackUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<YPayApi> apiProvider;

  private final Provider<MerchantDataConverter> merchantDataConverterProvider;

  private final Provider<PaymentSheetOrderConverter> paymentSheetOrderConverterProvider;

  private final Provider<CashbackResponseConverter> cashbackResponseConverterProvider;

  private final Provider<PaymentMethodConverter> paymentMethodConverterProvider;

  private final Provider<CurrencyCodeConverter> currencyCodeConverterProvider;

  private final Provider<CountryCodeConverter> countryCodeConverterProvider;

  // Keeping the providers unresolved means building this factory triggers none of the eight
  // dependencies. Creation happens only inside get().
  public BackendGetTokenCashbackUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider,
      Provider<MerchantDataConverter> merchantDataConverterProvider,
      Provider<PaymentSheetOrderConverter> paymentSheetOrderConverterProvider,
      Provider<CashbackResponseConverter> cashbackResponseConverterProvider,
      Provider<PaymentMethodConverter> paymentMethodConverterProvider,
      Provider<CurrencyCodeConverter> currencyCodeConverterProvider,
      Provider<CountryCodeConverter> countryCodeConverterProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.merchantDataConverterProvider = merchantDataConverterProvider;
    this.paymentSheetOrderConverterProvider = paymentSheetOrderConverterProvider;
    this.cashbackResponseConverterProvider = cashbackResponseConverterProvider;
    this.paymentMethodConverterProvider = paymentMethodConverterProvider;
    this.currencyCodeConverterProvider = currencyCodeConverterProvider;
    this.countryCodeConverterProvider = countryCodeConverterProvider;
  }

  @Override
  public BackendGetTokenCashbackUseCase get() {
    // The arguments are evaluated left to right, so the providers run in declared order, from
    // dispatchers first to country code converter last. Every converter type is distinct, so
    // reordering any of them would break compilation rather than silently swapping values.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get(), (MerchantDataConverter) merchantDataConverterProvider.get(), (PaymentSheetOrderConverter) paymentSheetOrderConverterProvider.get(), (CashbackResponseConverter) cashbackResponseConverterProvider.get(), (PaymentMethodConverter) paymentMethodConverterProvider.get(), (CurrencyCodeConverter) currencyCodeConverterProvider.get(), (CountryCodeConverter) countryCodeConverterProvider.get());
  }

  // Static entry point used to wire the factory. It returns a new factory per call and takes the
  // providers in the same order as the constructor.
  public static BackendGetTokenCashbackUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider,
      Provider<MerchantDataConverter> merchantDataConverterProvider,
      Provider<PaymentSheetOrderConverter> paymentSheetOrderConverterProvider,
      Provider<CashbackResponseConverter> cashbackResponseConverterProvider,
      Provider<PaymentMethodConverter> paymentMethodConverterProvider,
      Provider<CurrencyCodeConverter> currencyCodeConverterProvider,
      Provider<CountryCodeConverter> countryCodeConverterProvider) {
    return new BackendGetTokenCashbackUseCase_Factory(dispatchersProvider, apiProvider, merchantDataConverterProvider, paymentSheetOrderConverterProvider, cashbackResponseConverterProvider, paymentMethodConverterProvider, currencyCodeConverterProvider, countryCodeConverterProvider);
  }

  // Builds the use case from already-resolved objects, bypassing the providers entirely. The eight
  // arguments must follow the constructor's positional order: dispatchers, API, merchant data,
  // payment-sheet order, cashback response, payment method, currency code, then country code
  // converter.
  public static BackendGetTokenCashbackUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api, MerchantDataConverter merchantDataConverter,
      PaymentSheetOrderConverter paymentSheetOrderConverter,
      CashbackResponseConverter cashbackResponseConverter,
      PaymentMethodConverter paymentMethodConverter, CurrencyCodeConverter currencyCodeConverter,
      CountryCodeConverter countryCodeConverter) {
    return new BackendGetTokenCashbackUseCase(dispatchers, api, merchantDataConverter, paymentSheetOrderConverter, cashbackResponseConverter, paymentMethodConverter, currencyCodeConverter, countryCodeConverter);
  }
}
