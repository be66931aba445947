/*
 * Builds GetCreditDataUseCase objects from three providers: coroutine dispatchers, a
 * SplitMerchantDataRepository and a GetPaymentDetailsUseCase. The constructor and create only
 * store the providers. Each get() reads every provider once and passes the results, in field
 * order, to newInstance. newInstance calls the use case constructor directly.
 */
package com.yandex.pay.domain.usecases.creditpayment;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.domain.repositories.merchant.SplitMerchantDataRepository;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCreditDataUseCase_Factory implements Factory {
  private final Provider coroutineDispatchersProvider;

  private final Provider splitMerchantDataRepositoryProvider;

  private final Provider getPaymentDetailsUseCaseProvider;

  public GetCreditDataUseCase_Factory(Provider coroutineDispatchersProvider,
      Provider splitMerchantDataRepositoryProvider,
      Provider getPaymentDetailsUseCaseProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.splitMerchantDataRepositoryProvider = splitMerchantDataRepositoryProvider;
    this.getPaymentDetailsUseCaseProvider = getPaymentDetailsUseCaseProvider;
  }

  @Override
  public GetCreditDataUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in field order; if one
    // throws, the later ones are not called and nothing is built. Each call returns a new use
    // case, and whether its dependencies are shared is up to the providers.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (SplitMerchantDataRepository) splitMerchantDataRepositoryProvider.get(), (GetPaymentDetailsUseCase) getPaymentDetailsUseCaseProvider.get());
  }

  public static GetCreditDataUseCase_Factory create(
      Provider coroutineDispatchersProvider,
      Provider splitMerchantDataRepositoryProvider,
      Provider getPaymentDetailsUseCaseProvider) {
    return new GetCreditDataUseCase_Factory(coroutineDispatchersProvider, splitMerchantDataRepositoryProvider, getPaymentDetailsUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies, so code that holds them can build the use case without
   * any providers.
   */
  public static GetCreditDataUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      SplitMerchantDataRepository splitMerchantDataRepository,
      GetPaymentDetailsUseCase getPaymentDetailsUseCase) {
    return new GetCreditDataUseCase(coroutineDispatchers, splitMerchantDataRepository, getPaymentDetailsUseCase);
  }
}
