/*
 * Builds GetPaymentDetailsUrlFlowUseCase objects from thirteen providers. They range from
 * dispatchers, feature factories and required fields to cashback, order-by-URL details, split
 * merchant data, merchant data and cart info, then metrics, split plans, a user details use case
 * and remote config. The constructor or create only records the providers. Each get() call
 * resolves all thirteen in field order, casts each to its expected type and passes them to
 * newInstance, which calls the use case constructor. That shared positional order has to match
 * across the constructor, create, get() and newInstance.
 */
package com.yandex.pay.domain.usecases.paymentdetails;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;
import com.yandex.pay.base.core.repositories.merchant.ISplitMerchantDataRepository;
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository;
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository;
import com.yandex.pay.base.core.usecases.network.cashback.RequestBoltCashbackUseCase;
import com.yandex.pay.base.core.usecases.network.split.GetSplitPlansUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.remoteconfig.RemoteConfig;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaymentDetailsUrlFlowUseCase_Factory implements Factory {
  /**
   * These thirteen fields are assigned once in the constructor and read only by get(). Their raw
   * Provider type leaves the casts in get() as the sole type check.
   */
  private final Provider coroutineDispatchersProvider;

  private final Provider featuresFactoriesHolderProvider;

  private final Provider requiredFieldsRepositoryProvider;

  private final Provider cashbackRepositoryProvider;

  private final Provider orderByUrlDetailsRepositoryProvider;

  private final Provider requestBoltCashbackUseCaseProvider;

  private final Provider splitMerchantDataRepositoryProvider;

  private final Provider merchantDataProvider;

  private final Provider cartInfoRepositoryProvider;

  private final Provider metricaProvider;

  private final Provider getSplitPlansUseCaseProvider;

  /**
   * get() casts its value to GetUserDetailsUseCase and feeds it to the getUserDetailsUseCase
   * parameter of newInstance, so whatever is bound here must yield that type.
   */
  private final Provider isUserPhoneAvailableUseCaseProvider;

  private final Provider remoteConfigProvider;

  /**
   * Parameters are positional and all typed Provider, so a reordering still compiles. It
   * only shows up as a ClassCastException on the first get().
   */
  public GetPaymentDetailsUrlFlowUseCase_Factory(Provider coroutineDispatchersProvider,
      Provider featuresFactoriesHolderProvider,
      Provider requiredFieldsRepositoryProvider,
      Provider cashbackRepositoryProvider,
      Provider orderByUrlDetailsRepositoryProvider,
      Provider requestBoltCashbackUseCaseProvider,
      Provider splitMerchantDataRepositoryProvider,
      Provider merchantDataProvider, Provider cartInfoRepositoryProvider,
      Provider metricaProvider, Provider getSplitPlansUseCaseProvider,
      Provider isUserPhoneAvailableUseCaseProvider,
      Provider remoteConfigProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.requiredFieldsRepositoryProvider = requiredFieldsRepositoryProvider;
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
    this.orderByUrlDetailsRepositoryProvider = orderByUrlDetailsRepositoryProvider;
    this.requestBoltCashbackUseCaseProvider = requestBoltCashbackUseCaseProvider;
    this.splitMerchantDataRepositoryProvider = splitMerchantDataRepositoryProvider;
    this.merchantDataProvider = merchantDataProvider;
    this.cartInfoRepositoryProvider = cartInfoRepositoryProvider;
    this.metricaProvider = metricaProvider;
    this.getSplitPlansUseCaseProvider = getSplitPlansUseCaseProvider;
    this.isUserPhoneAvailableUseCaseProvider = isUserPhoneAvailableUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GetPaymentDetailsUrlFlowUseCase get() {
    // The thirteen get() calls run left to right. If, say, the eleventh,
    // getSplitPlansUseCaseProvider, throws, the isUserPhoneAvailableUseCaseProvider and
    // remoteConfigProvider providers are never asked, and no use case is built. Otherwise a new
    // GetPaymentDetailsUrlFlowUseCase is returned on each call; this factory keeps no instance
    // between calls.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get(), (RequiredFieldsRepository) requiredFieldsRepositoryProvider.get(), (CashbackRepository) cashbackRepositoryProvider.get(), (IOrderByUrlDetailsRepository) orderByUrlDetailsRepositoryProvider.get(), (RequestBoltCashbackUseCase) requestBoltCashbackUseCaseProvider.get(), (ISplitMerchantDataRepository) splitMerchantDataRepositoryProvider.get(), (MerchantData) merchantDataProvider.get(), (CartInfoRepository) cartInfoRepositoryProvider.get(), (Metrica) metricaProvider.get(), (GetSplitPlansUseCase) getSplitPlansUseCaseProvider.get(), (GetUserDetailsUseCase) isUserPhoneAvailableUseCaseProvider.get(), (RemoteConfig) remoteConfigProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same thirteen providers in the same order. It
   * validates nothing, so a null provider only fails when get() calls it.
   */
  public static GetPaymentDetailsUrlFlowUseCase_Factory create(
      Provider coroutineDispatchersProvider,
      Provider featuresFactoriesHolderProvider,
      Provider requiredFieldsRepositoryProvider,
      Provider cashbackRepositoryProvider,
      Provider orderByUrlDetailsRepositoryProvider,
      Provider requestBoltCashbackUseCaseProvider,
      Provider splitMerchantDataRepositoryProvider,
      Provider merchantDataProvider, Provider cartInfoRepositoryProvider,
      Provider metricaProvider, Provider getSplitPlansUseCaseProvider,
      Provider isUserPhoneAvailableUseCaseProvider,
      Provider remoteConfigProvider) {
    return new GetPaymentDetailsUrlFlowUseCase_Factory(coroutineDispatchersProvider, featuresFactoriesHolderProvider, requiredFieldsRepositoryProvider, cashbackRepositoryProvider, orderByUrlDetailsRepositoryProvider, requestBoltCashbackUseCaseProvider, splitMerchantDataRepositoryProvider, merchantDataProvider, cartInfoRepositoryProvider, metricaProvider, getSplitPlansUseCaseProvider, isUserPhoneAvailableUseCaseProvider, remoteConfigProvider);
  }

  /**
   * Takes the thirteen dependencies already resolved and passes them unchanged, in the same order,
   * to the use case constructor. Here the user details use case arrives under its own name rather
   * than the provider's. Any change to the use case constructor's parameters must be reflected
   * here, in get() and in both provider lists.
   */
  public static GetPaymentDetailsUrlFlowUseCase newInstance(
      CoroutineDispatchers coroutineDispatchers,
      FeaturesFactoriesHolder featuresFactoriesHolder,
      RequiredFieldsRepository requiredFieldsRepository,
      CashbackRepository cashbackRepository,
      IOrderByUrlDetailsRepository orderByUrlDetailsRepository,
      RequestBoltCashbackUseCase requestBoltCashbackUseCase,
      ISplitMerchantDataRepository splitMerchantDataRepository, MerchantData merchantData,
      CartInfoRepository cartInfoRepository, Metrica metrica,
      GetSplitPlansUseCase getSplitPlansUseCase, GetUserDetailsUseCase getUserDetailsUseCase,
      RemoteConfig remoteConfig) {
    return new GetPaymentDetailsUrlFlowUseCase(coroutineDispatchers, featuresFactoriesHolder, requiredFieldsRepository, cashbackRepository, orderByUrlDetailsRepository, requestBoltCashbackUseCase, splitMerchantDataRepository, merchantData, cartInfoRepository, metrica, getSplitPlansUseCase, getUserDetailsUseCase, remoteConfig);
  }
}
