/*
 * Supplies SplitTransactionProcessor objects through Dagger's Factory interface. Compared with the
 * card and SBP factories it takes nine dependencies: the same seven plus a
 * FeaturesFactoriesHolder, placed third, and a Serializer, placed eighth. The constructor and
 * create only store the providers, and get() resolves each one and passes the values to
 * newInstance, which calls the processor constructor. No instance is cached, so each get() makes a
 * new processor and queries all nine providers again; the scope metadata names FragmentScope.
 */
package com.yandex.pay.domain.usecases.transaction.processors;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository;
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase;
import com.yandex.pay.base.core.usecases.network.sessionbinding.SessionBindingUseCase;
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase;
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class SplitTransactionProcessor_Factory implements Factory<SplitTransactionProcessor> {
  private final Provider<BaseConfig> configProvider;

  private final Provider<GetCashbackUseCase> getCashbackUseCaseProvider;

  /**
   * The holder provider sits between the cashback and repository providers, and that slot is kept
   * in the constructor, create, get() and newInstance alike.
   */
  private final Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider;

  private final Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider;

  private final Provider<SessionBindingUseCase> sessionBindingUseCaseProvider;

  private final Provider<StartTrxUseCase> startTrxUseCaseProvider;

  private final Provider<CheckTrxUseCase> checkTrxUseCaseProvider;

  /**
   * The serializer provider sits just before metrica in every argument list of this class.
   */
  private final Provider<Serializer> serializerProvider;

  private final Provider<Metrica> metricaProvider;

  public SplitTransactionProcessor_Factory(Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider,
      Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider,
      Provider<Serializer> serializerProvider, Provider<Metrica> metricaProvider) {
    this.configProvider = configProvider;
    this.getCashbackUseCaseProvider = getCashbackUseCaseProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.orderByUrlDetailsRepositoryProvider = orderByUrlDetailsRepositoryProvider;
    this.sessionBindingUseCaseProvider = sessionBindingUseCaseProvider;
    this.startTrxUseCaseProvider = startTrxUseCaseProvider;
    this.checkTrxUseCaseProvider = checkTrxUseCaseProvider;
    this.serializerProvider = serializerProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public SplitTransactionProcessor get() {
    // Evaluated left to right: config, cashback, features holder, repository, session binding,
    // start, check, serializer, metrica. If a provider throws, the ones after it are not called
    // and no processor is built.
    return newInstance(configProvider.get(), getCashbackUseCaseProvider.get(), featuresFactoriesHolderProvider.get(), orderByUrlDetailsRepositoryProvider.get(), sessionBindingUseCaseProvider.get(), startTrxUseCaseProvider.get(), checkTrxUseCaseProvider.get(), serializerProvider.get(), metricaProvider.get());
  }

  public static SplitTransactionProcessor_Factory create(
      Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<FeaturesFactoriesHolder> featuresFactoriesHolderProvider,
      Provider<IOrderByUrlDetailsRepository> orderByUrlDetailsRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider,
      Provider<Serializer> serializerProvider, Provider<Metrica> metricaProvider) {
    // Static equivalent of the constructor, taking the nine providers in the same order.
    return new SplitTransactionProcessor_Factory(configProvider, getCashbackUseCaseProvider, featuresFactoriesHolderProvider, orderByUrlDetailsRepositoryProvider, sessionBindingUseCaseProvider, startTrxUseCaseProvider, checkTrxUseCaseProvider, serializerProvider, metricaProvider);
  }

  /**
   * Builds a processor from already resolved values without touching any provider. A new processor
   * dependency must be added here, in get(), in create and in the constructor at one matching
   * position, or the arguments no longer line up.
   */
  public static SplitTransactionProcessor newInstance(BaseConfig config,
      GetCashbackUseCase getCashbackUseCase, FeaturesFactoriesHolder featuresFactoriesHolder,
      IOrderByUrlDetailsRepository repository, SessionBindingUseCase sessionBindingUseCase,
      StartTrxUseCase startTrxUseCase, CheckTrxUseCase checkTrxUseCase, Serializer serializer,
      Metrica metrica) {
    return new SplitTransactionProcessor(config, getCashbackUseCase, featuresFactoriesHolder, repository, sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, serializer, metrica);
  }
}
