/*
 * Builds GetCardsStateUseCase from coroutine dispatchers and the user cards repository. get()
 * resolves both providers, dispatchers first, and passes them to newInstance. create() offers a
 * static way to get the factory.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.base.core.repositories.cards.UserCardsRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCardsStateUseCase_Factory implements Factory<GetCardsStateUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserCardsRepository> cardsRepositoryProvider;

  public GetCardsStateUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserCardsRepository> cardsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
  }

  /**
   * Each call returns a new instance, since neither get() nor newInstance keeps one.
   */
  @Override
  public GetCardsStateUseCase get() {
    return newInstance(dispatchersProvider.get(), cardsRepositoryProvider.get());
  }

  public static GetCardsStateUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserCardsRepository> cardsRepositoryProvider) {
    return new GetCardsStateUseCase_Factory(dispatchersProvider, cardsRepositoryProvider);
  }

  /**
   * The argument order, dispatchers then repository, must follow the GetCardsStateUseCase
   * constructor because get() passes values positionally.
   */
  public static GetCardsStateUseCase newInstance(CoroutineDispatchers dispatchers,
      UserCardsRepository cardsRepository) {
    return new GetCardsStateUseCase(dispatchers, cardsRepository);
  }
}
