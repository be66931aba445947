/*
 * Supplies BackendGetSplitPlansUseCase instances to Dagger from four raw Providers: dispatchers,
 * the YPayApi, a currency code converter and a BNPL split plan converter. The providers are stored
 * once. Each get reads them in that order and passes the results through newInstance to the use
 * case constructor.
 */
package com.yandex.pay.base.network.usecases.split;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.BnplSplitPlanConverter;
import com.yandex.pay.base.network.converters.CurrencyCodeConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendGetSplitPlansUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider apiProvider;

  private final Provider currencyCodeConverterProvider;

  private final Provider bnplSplitPlanConverterProvider;

  /**
   * The argument order here must match how get reads the fields. Since Provider is raw, passing
   * the two converter providers swapped compiles and only fails at get.
   */
  public BackendGetSplitPlansUseCase_Factory(Provider dispatchersProvider,
      Provider apiProvider, Provider currencyCodeConverterProvider,
      Provider bnplSplitPlanConverterProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.currencyCodeConverterProvider = currencyCodeConverterProvider;
    this.bnplSplitPlanConverterProvider = bnplSplitPlanConverterProvider;
  }

  @Override
  public BackendGetSplitPlansUseCase get() {
    // Each provider is asked anew on every call, so whether converters are shared across use cases
    // is decided by the providers. Evaluation stops at the first provider that throws.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get(), (CurrencyCodeConverter) currencyCodeConverterProvider.get(), (BnplSplitPlanConverter) bnplSplitPlanConverterProvider.get());
  }

  public static BackendGetSplitPlansUseCase_Factory create(
      Provider dispatchersProvider, Provider apiProvider,
      Provider currencyCodeConverterProvider,
      Provider bnplSplitPlanConverterProvider) {
    return new BackendGetSplitPlansUseCase_Factory(dispatchersProvider, apiProvider, currencyCodeConverterProvider, bnplSplitPlanConverterProvider);
  }

  /**
   * Lets callers such as tests build the use case from already-built objects, with no providers
   * involved.
   */
  public static BackendGetSplitPlansUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api, CurrencyCodeConverter currencyCodeConverter,
      BnplSplitPlanConverter bnplSplitPlanConverter) {
    return new BackendGetSplitPlansUseCase(dispatchers, api, currencyCodeConverter, bnplSplitPlanConverter);
  }
}
