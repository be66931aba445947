/*
 * Supplies CardTransactionProcessor objects through Dagger's Factory interface. The seven
 * providers given to the constructor or to create are only stored, and nothing is resolved until
 * get() runs. get() asks each provider for one value and hands all seven to newInstance, which
 * calls the processor's constructor. The factory caches nothing, so each get() call builds a new
 * processor and asks every provider again; the scope metadata names FragmentScope.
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
public final class CardTransactionProcessor_Factory implements Factory<CardTransactionProcessor> {
  /**
   * Each provider field feeds exactly one constructor argument; keeping providers rather than
   * values defers creating the use cases until a processor is actually requested.
   */
  private final Provider<BaseConfig> configProvider;

  private final Provider<GetCashbackUseCase> getCashbackUseCaseProvider;

  private final Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider;

  private final Provider<SessionBindingUseCase> sessionBindingUseCaseProvider;

  private final Provider<StartTrxUseCase> startTrxUseCaseProvider;

  private final Provider<CheckTrxUseCase> checkTrxUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  public CardTransactionProcessor_Factory(Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider,
      Provider<Metrica> metricaProvider) {
    this.configProvider = configProvider;
    this.getCashbackUseCaseProvider = getCashbackUseCaseProvider;
    this.orderByUrlDetailsRepositoryProvider = orderByUrlDetailsRepositoryProvider;
    this.sessionBindingUseCaseProvider = sessionBindingUseCaseProvider;
    this.startTrxUseCaseProvider = startTrxUseCaseProvider;
    this.checkTrxUseCaseProvider = checkTrxUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public CardTransactionProcessor get() {
    // Arguments are evaluated left to right, so the providers are queried from config to metrica;
    // if one throws, the later ones are never asked and no processor is made.
    return newInstance(configProvider.get(), getCashbackUseCaseProvider.get(), orderByUrlDetailsRepositoryProvider.get(), sessionBindingUseCaseProvider.get(), startTrxUseCaseProvider.get(), checkTrxUseCaseProvider.get(), metricaProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static CardTransactionProcessor_Factory create(
      Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider,
      Provider<Metrica> metricaProvider) {
    return new CardTransactionProcessor_Factory(configProvider, getCashbackUseCaseProvider, orderByUrlDetailsRepositoryProvider, sessionBindingUseCaseProvider, startTrxUseCaseProvider, checkTrxUseCaseProvider, metricaProvider);
  }

  /**
   * Builds a processor from already resolved values, bypassing the providers. The parameters
   * follow the processor constructor's order, so adding a dependency there means adding it here,
   * in get() and in create, at the same position.
   */
  public static CardTransactionProcessor newInstance(BaseConfig config,
      GetCashbackUseCase getCashbackUseCase, IOrderByUrlDetailsRepository repository,
      SessionBindingUseCase sessionBindingUseCase, StartTrxUseCase startTrxUseCase,
      CheckTrxUseCase checkTrxUseCase, Metrica metrica) {
    return new CardTransactionProcessor(config, getCashbackUseCase, repository, sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, metrica);
  }
}
