/*
 * Builds GetCurrentCardsSizeUseCase from the user cards repository alone; unlike the other card
 * use cases in this package, it takes no coroutine dispatchers. get() resolves the single provider
 * and calls newInstance.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.base.core.repositories.cards.UserCardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCurrentCardsSizeUseCase_Factory implements Factory<GetCurrentCardsSizeUseCase> {
  private final Provider<UserCardsRepository> cardsRepositoryProvider;

  public GetCurrentCardsSizeUseCase_Factory(
      Provider<UserCardsRepository> cardsRepositoryProvider) {
    this.cardsRepositoryProvider = cardsRepositoryProvider;
  }

  /**
   * Resolves the repository provider on every call and returns a fresh use case each time.
   */
  @Override
  public GetCurrentCardsSizeUseCase get() {
    return newInstance(cardsRepositoryProvider.get());
  }

  public static GetCurrentCardsSizeUseCase_Factory create(
      Provider<UserCardsRepository> cardsRepositoryProvider) {
    return new GetCurrentCardsSizeUseCase_Factory(cardsRepositoryProvider);
  }

  /**
   * Builds the use case from an already resolved repository, bypassing the provider.
   */
  public static GetCurrentCardsSizeUseCase newInstance(UserCardsRepository cardsRepository) {
    return new GetCurrentCardsSizeUseCase(cardsRepository);
  }
}
