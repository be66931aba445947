/*
 * Builds SelectCardUseCase objects for Dagger from four javax.inject providers: coroutine
 * dispatchers, the default payment method repository, the user cards repository and the settings
 * update use case. The constructor or create stores the providers. get pulls one value from each
 * provider and passes them to newInstance, which calls the SelectCardUseCase constructor. Nothing
 * is cached, so every get call yields a new use case.
 */
package com.yandex.pay.base.core.usecases.cards;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.cards.UserCardsRepository;
import com.yandex.pay.base.core.usecases.settings.UpdateUserPaymentMethodSettingsUseCase;
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectCardUseCase_Factory implements Factory {
  private final Provider coroutineDispatchersProvider;

  private final Provider defaultUserPaymentMethodRepositoryProvider;

  private final Provider cardsRepositoryProvider;

  private final Provider updateUserPaymentMethodSettingsUseCaseProvider;

  public SelectCardUseCase_Factory(
      Provider coroutineDispatchersProvider,
      Provider defaultUserPaymentMethodRepositoryProvider,
      Provider cardsRepositoryProvider,
      Provider updateUserPaymentMethodSettingsUseCaseProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.defaultUserPaymentMethodRepositoryProvider = defaultUserPaymentMethodRepositoryProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.updateUserPaymentMethodSettingsUseCaseProvider = updateUserPaymentMethodSettingsUseCaseProvider;
  }

  @Override
  public SelectCardUseCase get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order. The
    // providers are raw, so each result is cast, and a provider bound to the wrong type fails here
    // with a ClassCastException rather than when the providers are wired.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (DefaultUserPaymentMethodRepository) defaultUserPaymentMethodRepositoryProvider.get(), (UserCardsRepository) cardsRepositoryProvider.get(), (UpdateUserPaymentMethodSettingsUseCase) updateUserPaymentMethodSettingsUseCaseProvider.get());
  }

  public static SelectCardUseCase_Factory create(
      Provider coroutineDispatchersProvider,
      Provider defaultUserPaymentMethodRepositoryProvider,
      Provider cardsRepositoryProvider,
      Provider updateUserPaymentMethodSettingsUseCaseProvider) {
    return new SelectCardUseCase_Factory(coroutineDispatchersProvider, defaultUserPaymentMethodRepositoryProvider, cardsRepositoryProvider, updateUserPaymentMethodSettingsUseCaseProvider);
  }

  /**
   * Static entry point that skips the providers. Arguments reach the SelectCardUseCase constructor
   * purely by position, so the cards repository and the settings use case must stay in this order.
   */
  public static SelectCardUseCase newInstance(CoroutineDispatchers dispatchers,
      DefaultUserPaymentMethodRepository defaultUserPaymentMethodRepository,
      UserCardsRepository cardsRepository,
      UpdateUserPaymentMethodSettingsUseCase updateUserPaymentMethodSettingsUseCase) {
    return new SelectCardUseCase(dispatchers, defaultUserPaymentMethodRepository, cardsRepository, updateUserPaymentMethodSettingsUseCase);
  }
}
