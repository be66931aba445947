/*
 * Builds GetPaymentMethodsUseCase from coroutine dispatchers, Metrica and three other use cases
 * from this package: GetCardsUseCase, GetSbpTokensUseCase and GetDefaultPaymentMethodUseCase.
 * Their factories construct them from the user cards repository (through GetCardsStateUseCase),
 * the SBP tokens repository and the default payment method repository respectively. get() resolves
 * the five providers in constructor order and hands them to newInstance.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaymentMethodsUseCase_Factory implements Factory<GetPaymentMethodsUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<GetSbpTokensUseCase> getSbpTokensUseCaseProvider;

  private final Provider<GetDefaultPaymentMethodUseCase> getDefaultPaymentMethodUseCaseProvider;

  /**
   * Stores the five providers as given. Null ones are not rejected here and fail only when get()
   * dereferences them.
   */
  public GetPaymentMethodsUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<Metrica> metricaProvider, Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetSbpTokensUseCase> getSbpTokensUseCaseProvider,
      Provider<GetDefaultPaymentMethodUseCase> getDefaultPaymentMethodUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.metricaProvider = metricaProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.getSbpTokensUseCaseProvider = getSbpTokensUseCaseProvider;
    this.getDefaultPaymentMethodUseCaseProvider = getDefaultPaymentMethodUseCaseProvider;
  }

  /**
   * Left-to-right evaluation resolves the dispatchers, Metrica, cards, SBP tokens and then the
   * default payment method. A failure in an earlier provider leaves the later ones untouched, and
   * no use case is built.
   */
  @Override
  public GetPaymentMethodsUseCase get() {
    return newInstance(dispatchersProvider.get(), metricaProvider.get(), getCardsUseCaseProvider.get(), getSbpTokensUseCaseProvider.get(), getDefaultPaymentMethodUseCaseProvider.get());
  }

  public static GetPaymentMethodsUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<Metrica> metricaProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetSbpTokensUseCase> getSbpTokensUseCaseProvider,
      Provider<GetDefaultPaymentMethodUseCase> getDefaultPaymentMethodUseCaseProvider) {
    return new GetPaymentMethodsUseCase_Factory(dispatchersProvider, metricaProvider, getCardsUseCaseProvider, getSbpTokensUseCaseProvider, getDefaultPaymentMethodUseCaseProvider);
  }

  /**
   * This is the direct construction used by get(); keep the five parameters in the order the
   * GetPaymentMethodsUseCase constructor declares them.
   */
  public static GetPaymentMethodsUseCase newInstance(CoroutineDispatchers dispatchers,
      Metrica metrica, GetCardsUseCase getCardsUseCase,
      GetSbpTokensUseCase getSbpTokensUseCase,
      GetDefaultPaymentMethodUseCase getDefaultPaymentMethodUseCase) {
    return new GetPaymentMethodsUseCase(dispatchers, metrica, getCardsUseCase, getSbpTokensUseCase, getDefaultPaymentMethodUseCase);
  }
}
