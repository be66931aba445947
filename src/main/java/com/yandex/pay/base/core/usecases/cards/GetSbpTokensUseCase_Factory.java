/*
 * Builds GetSbpTokensUseCase from coroutine dispatchers and UserSbpTokensRepository. get()
 * resolves the two providers in that order and forwards them to newInstance. The resulting use
 * case is one of the inputs GetPaymentMethodsUseCase_Factory passes to GetPaymentMethodsUseCase.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.base.core.repositories.cards.UserSbpTokensRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSbpTokensUseCase_Factory implements Factory<GetSbpTokensUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * The repository is matched by type alone, as no qualifier is recorded.
   */
  private final Provider<UserSbpTokensRepository> sbpTokensRepositoryProvider;

  public GetSbpTokensUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserSbpTokensRepository> sbpTokensRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.sbpTokensRepositoryProvider = sbpTokensRepositoryProvider;
  }

  @Override
  public GetSbpTokensUseCase get() {
    return newInstance(dispatchersProvider.get(), sbpTokensRepositoryProvider.get());
  }

  public static GetSbpTokensUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserSbpTokensRepository> sbpTokensRepositoryProvider) {
    return new GetSbpTokensUseCase_Factory(dispatchersProvider, sbpTokensRepositoryProvider);
  }

  /**
   * Called by get() with resolved values, so its argument order must follow the
   * GetSbpTokensUseCase constructor.
   */
  public static GetSbpTokensUseCase newInstance(CoroutineDispatchers dispatchers,
      UserSbpTokensRepository sbpTokensRepository) {
    return new GetSbpTokensUseCase(dispatchers, sbpTokensRepository);
  }
}
