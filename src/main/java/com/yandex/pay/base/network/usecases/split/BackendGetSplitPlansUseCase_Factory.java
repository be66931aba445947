package com.yandex.pay.base.network.usecases.split;

import C3.a_2;

import com.yandex.pay.base.network.converters.BnplSplitPlanConverter;
import com.yandex.pay.base.network.converters.CurrencyCodeConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendGetSplitPlansUseCase_Factory implements d_2 {
  /**
   * The four providers share one type and go in the order dispatchers, api, currency converter,
   * split plan converter. get() casts in that order, so a mix-up shows up as a ClassCastException
   * at get() time.
   */
  private final a_2 dispatchersProvider;

  private final a_2 apiProvider;

  private final a_2 currencyCodeConverterProvider;

  private final a_2 bnplSplitPlanConverterProvider;

  public BackendGetSplitPlansUseCase_Factory(a_2 dispatchersProvider,
      a_2 apiProvider, a_2 currencyCodeConverterProvider,
      a_2 bnplSplitPlanConverterProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.currencyCodeConverterProvider = currencyCodeConverterProvider;
    this.bnplSplitPlanConverterProvider = bnplSplitPlanConverterProvider;
  }

  @Override
  public BackendGetSplitPlansUseCase get() {
    // Every call asks each provider again and constructs a new use case.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get(), (CurrencyCodeConverter) currencyCodeConverterProvider.get(), (BnplSplitPlanConverter) bnplSplitPlanConverterProvider.get());
  }

  public static BackendGetSplitPlansUseCase_Factory create(
      a_2 dispatchersProvider, a_2 apiProvider,
      a_2 currencyCodeConverterProvider,
      a_2 bnplSplitPlanConverterProvider) {
    return new BackendGetSplitPlansUseCase_Factory(dispatchersProvider, apiProvider, currencyCodeConverterProvider, bnplSplitPlanConverterProvider);
  }

  /**
   * Builds the use case from the given dependencies without going through any provider.
   */
  public static BackendGetSplitPlansUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api, CurrencyCodeConverter currencyCodeConverter,
      BnplSplitPlanConverter bnplSplitPlanConverter) {
    return new BackendGetSplitPlansUseCase(dispatchers, api, currencyCodeConverter, bnplSplitPlanConverter);
  }
}
