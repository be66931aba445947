/*
 * Builds AddCardUseCase from coroutine dispatchers, the user cards repository and the default
 * payment method repository. get() resolves the three providers in that order and passes the
 * values to newInstance, which calls the use case constructor. create() and newInstance are static
 * entry points for obtaining the factory, or for building an instance without providers.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.base.core.repositories.cards.UserCardsRepository;
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddCardUseCase_Factory implements Factory<AddCardUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserCardsRepository> cardsRepositoryProvider;

  /**
   * The same repository type is injected by GetDefaultPaymentMethodUseCase_Factory, so both use
   * cases take it from the same binding.
   */
  private final Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider;

  public AddCardUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserCardsRepository> cardsRepositoryProvider,
      Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.defaultUserPaymentMethodRepositoryProvider = defaultUserPaymentMethodRepositoryProvider;
  }

  /**
   * Each call resolves all three providers and returns a brand-new use case; nothing is cached
   * here.
   */
  @Override
  public AddCardUseCase get() {
    return newInstance(dispatchersProvider.get(), cardsRepositoryProvider.get(), defaultUserPaymentMethodRepositoryProvider.get());
  }

  public static AddCardUseCase_Factory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserCardsRepository> cardsRepositoryProvider,
      Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider) {
    return new AddCardUseCase_Factory(dispatchersProvider, cardsRepositoryProvider, defaultUserPaymentMethodRepositoryProvider);
  }

  public static AddCardUseCase newInstance(CoroutineDispatchers dispatchers,
      UserCardsRepository cardsRepository,
      DefaultUserPaymentMethodRepository defaultUserPaymentMethodRepository) {
    return new AddCardUseCase(dispatchers, cardsRepository, defaultUserPaymentMethodRepository);
  }
}
