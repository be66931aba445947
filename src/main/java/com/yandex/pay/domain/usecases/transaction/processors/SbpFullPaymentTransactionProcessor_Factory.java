/*
 * Supplies SbpFullPaymentTransactionProcessor objects through Dagger's Factory interface, with the
 * same seven dependencies, in the same order, as the card processor factory beside it. Providers
 * passed to the constructor or to create are stored untouched. get() draws one value from each and
 * forwards them to newInstance, which calls the processor constructor. Nothing is cached here, so
 * every get() yields a new processor and queries each provider once more; the scope metadata names
 * FragmentScope.
 */
package com.yandex.pay.domain.usecases.transaction.processors;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository;
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase;
import com.yandex.pay.base.core.usecases.network.sessionbinding.SessionBindingUseCase;
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase;
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class SbpFullPaymentTransactionProcessor_Factory implements Factory<SbpFullPaymentTransactionProcessor> {
  /**
   * Holds the configuration provider. Unlike the card factory it is named baseConfigProvider,
   * which changes nothing in how it is wired, since only its type and position in the argument
   * lists count.
   */
  private final Provider<BaseConfig> baseConfigProvider;

  private final Provider<GetCashbackUseCase> getCashbackUseCaseProvider;

  private final Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider;

  private final Provider<SessionBindingUseCase> sessionBindingUseCaseProvider;

  private final Provider<StartTrxUseCase> startTrxUseCaseProvider;

  private final Provider<CheckTrxUseCase> checkTrxUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  public SbpFullPaymentTransactionProcessor_Factory(
      Provider<BaseConfig> baseConfigProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider,
      Provider<Metrica> metricaProvider) {
    this.baseConfigProvider = baseConfigProvider;
    this.getCashbackUseCaseProvider = getCashbackUseCaseProvider;
    this.orderByUrlDetailsRepositoryProvider = orderByUrlDetailsRepositoryProvider;
    this.sessionBindingUseCaseProvider = sessionBindingUseCaseProvider;
    this.startTrxUseCaseProvider = startTrxUseCaseProvider;
    this.checkTrxUseCaseProvider = checkTrxUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public SbpFullPaymentTransactionProcessor get() {
    // Providers are asked left to right, from base config to metrica. An exception from any of
    // them stops construction before the processor exists, and the providers after it are not
    // called.
    return newInstance(baseConfigProvider.get(), getCashbackUseCaseProvider.get(), orderByUrlDetailsRepositoryProvider.get(), sessionBindingUseCaseProvider.get(), startTrxUseCaseProvider.get(), checkTrxUseCaseProvider.get(), metricaProvider.get());
  }

  /**
   * Static way to build the factory, identical to calling the constructor with the same seven
   * providers.
   */
  public static SbpFullPaymentTransactionProcessor_Factory create(
      Provider<BaseConfig> baseConfigProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider,
      Provider<Metrica> metricaProvider) {
    return new SbpFullPaymentTransactionProcessor_Factory(baseConfigProvider, getCashbackUseCaseProvider, orderByUrlDetailsRepositoryProvider, sessionBindingUseCaseProvider, startTrxUseCaseProvider, checkTrxUseCaseProvider, metricaProvider);
  }

  /**
   * Takes resolved dependencies directly, so a processor can be made without providers. The
   * argument order mirrors the SbpFullPaymentTransactionProcessor constructor, and get() relies on
   * that same order.
   */
  public static SbpFullPaymentTransactionProcessor newInstance(BaseConfig baseConfig,
      GetCashbackUseCase getCashbackUseCase, IOrderByUrlDetailsRepository repository,
      SessionBindingUseCase sessionBindingUseCase, StartTrxUseCase startTrxUseCase,
      CheckTrxUseCase checkTrxUseCase, Metrica metrica) {
    return new SbpFullPaymentTransactionProcessor(baseConfig, getCashbackUseCase, repository, sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, metrica);
  }
}
