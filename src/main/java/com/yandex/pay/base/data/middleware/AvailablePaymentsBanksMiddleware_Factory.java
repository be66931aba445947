/*
 * Builds AvailablePaymentsBanksMiddleware from six dependencies: coroutine scopes, a banks
 * repository, use cases for bank data and for bank logos, an auth facade and Metrica. The factory
 * stores only providers, and each get() resolves all six in constructor order before calling the
 * middleware constructor, so every call produces a separate middleware object. The SessionScope
 * named in the scope metadata is not applied here; this class caches no instance.
 */
package com.yandex.pay.base.data.middleware;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.banks.GetAvailablePaymentsBanksDataUseCase;
import com.yandex.pay.base.core.usecases.network.cards.GetBankLogosUseCase;
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class AvailablePaymentsBanksMiddleware_Factory implements Factory<AvailablePaymentsBanksMiddleware> {
  /**
   * Each provider field corresponds to one constructor parameter of the middleware, kept in the
   * same order as the parameters of newInstance and create().
   */
  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<AvailablePaymentsBanksRepository> availablePaymentsBanksRepositoryProvider;

  private final Provider<GetAvailablePaymentsBanksDataUseCase> getAvailablePaymentsBanksDataUseCaseProvider;

  private final Provider<GetBankLogosUseCase> getBankLogosUseCaseProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * Only assigns fields; no provider is invoked until get(), so creating the factory triggers none
   * of the dependencies' construction.
   */
  public AvailablePaymentsBanksMiddleware_Factory(Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<AvailablePaymentsBanksRepository> availablePaymentsBanksRepositoryProvider,
      Provider<GetAvailablePaymentsBanksDataUseCase> getAvailablePaymentsBanksDataUseCaseProvider,
      Provider<GetBankLogosUseCase> getBankLogosUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider, Provider<Metrica> metricaProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.availablePaymentsBanksRepositoryProvider = availablePaymentsBanksRepositoryProvider;
    this.getAvailablePaymentsBanksDataUseCaseProvider = getAvailablePaymentsBanksDataUseCaseProvider;
    this.getBankLogosUseCaseProvider = getBankLogosUseCaseProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public AvailablePaymentsBanksMiddleware get() {
    // A provider that throws stops the call before the middleware is constructed, and the
    // providers ahead of it in this argument list will already have been invoked.
    return newInstance(coroutineScopesProvider.get(), availablePaymentsBanksRepositoryProvider.get(), getAvailablePaymentsBanksDataUseCaseProvider.get(), getBankLogosUseCaseProvider.get(), authFacadeProvider.get(), metricaProvider.get());
  }

  public static AvailablePaymentsBanksMiddleware_Factory create(
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<AvailablePaymentsBanksRepository> availablePaymentsBanksRepositoryProvider,
      Provider<GetAvailablePaymentsBanksDataUseCase> getAvailablePaymentsBanksDataUseCaseProvider,
      Provider<GetBankLogosUseCase> getBankLogosUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider, Provider<Metrica> metricaProvider) {
    return new AvailablePaymentsBanksMiddleware_Factory(coroutineScopesProvider, availablePaymentsBanksRepositoryProvider, getAvailablePaymentsBanksDataUseCaseProvider, getBankLogosUseCaseProvider, authFacadeProvider, metricaProvider);
  }

  public static AvailablePaymentsBanksMiddleware newInstance(CoroutineScopes coroutineScopes,
      AvailablePaymentsBanksRepository availablePaymentsBanksRepository,
      GetAvailablePaymentsBanksDataUseCase getAvailablePaymentsBanksDataUseCase,
      GetBankLogosUseCase getBankLogosUseCase, IAuthFacade authFacade, Metrica metrica) {
    // Arguments map one-to-one onto the constructor; all six parameter types differ, so swapping
    // two of them would not compile.
    return new AvailablePaymentsBanksMiddleware(coroutineScopes, availablePaymentsBanksRepository, getAvailablePaymentsBanksDataUseCase, getBankLogosUseCase, authFacade, metrica);
  }
}
