/*
 * Supplies SelectSbpTokenUseCase instances through the Dagger Factory contract, with a
 * UserSbpTokensRepository where the card selection factory has its cards repository. The
 * constructor or create sets four providers once in final fields. get resolves them and hands the
 * results to newInstance, which only invokes the use case constructor. No instance is kept, so
 * each get builds a fresh use case from whatever the providers return at that moment.
 */
package com.yandex.pay.base.core.usecases.cards;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.cards.UserSbpTokensRepository;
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
public final class SelectSbpTokenUseCase_Factory implements Factory {
  private final Provider coroutineDispatchersProvider;

  private final Provider defaultUserPaymentMethodRepositoryProvider;

  private final Provider sbpTokensRepositoryProvider;

  private final Provider updateUserPaymentMethodSettingsUseCaseProvider;

  public SelectSbpTokenUseCase_Factory(
      Provider coroutineDispatchersProvider,
      Provider defaultUserPaymentMethodRepositoryProvider,
      Provider sbpTokensRepositoryProvider,
      Provider updateUserPaymentMethodSettingsUseCaseProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.defaultUserPaymentMethodRepositoryProvider = defaultUserPaymentMethodRepositoryProvider;
    this.sbpTokensRepositoryProvider = sbpTokensRepositoryProvider;
    this.updateUserPaymentMethodSettingsUseCaseProvider = updateUserPaymentMethodSettingsUseCaseProvider;
  }

  @Override
  public SelectSbpTokenUseCase get() {
    // Each provider is asked once per call, in the order written. If a provider returns an object
    // of another type, the cast throws ClassCastException here.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (DefaultUserPaymentMethodRepository) defaultUserPaymentMethodRepositoryProvider.get(), (UserSbpTokensRepository) sbpTokensRepositoryProvider.get(), (UpdateUserPaymentMethodSettingsUseCase) updateUserPaymentMethodSettingsUseCaseProvider.get());
  }

  public static SelectSbpTokenUseCase_Factory create(
      Provider coroutineDispatchersProvider,
      Provider defaultUserPaymentMethodRepositoryProvider,
      Provider sbpTokensRepositoryProvider,
      Provider updateUserPaymentMethodSettingsUseCaseProvider) {
    // create is the static form of the constructor and performs no checks, so a null provider is
    // only noticed when get first dereferences it.
    return new SelectSbpTokenUseCase_Factory(coroutineDispatchersProvider, defaultUserPaymentMethodRepositoryProvider, sbpTokensRepositoryProvider, updateUserPaymentMethodSettingsUseCaseProvider);
  }

  public static SelectSbpTokenUseCase newInstance(CoroutineDispatchers dispatchers,
      DefaultUserPaymentMethodRepository defaultUserPaymentMethodRepository,
      UserSbpTokensRepository sbpTokensRepository,
      UpdateUserPaymentMethodSettingsUseCase updateUserPaymentMethodSettingsUseCase) {
    return new SelectSbpTokenUseCase(dispatchers, defaultUserPaymentMethodRepository, sbpTokensRepository, updateUserPaymentMethodSettingsUseCase);
  }
}
