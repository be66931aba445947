/*
 * Builds GetCardsUseCase from coroutine dispatchers and a GetCardsStateUseCase. That use case's
 * own factory in this package constructs it from dispatchers and UserCardsRepository. get()
 * resolves the dispatchers first, then the state use case, and hands both to newInstance.
 */
package com.yandex.pay.base.core.usecases.cards;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCardsUseCase_Factory implements Factory<GetCardsUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * The state use case is obtained by type only; no qualifier narrows which binding supplies it.
   */
  private final Provider<GetCardsStateUseCase> getCardsStateUseCaseProvider;

  public GetCardsUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetCardsStateUseCase> getCardsStateUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getCardsStateUseCaseProvider = getCardsStateUseCaseProvider;
  }

  @Override
  public GetCardsUseCase get() {
    return newInstance(dispatchersProvider.get(), getCardsStateUseCaseProvider.get());
  }

  public static GetCardsUseCase_Factory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetCardsStateUseCase> getCardsStateUseCaseProvider) {
    return new GetCardsUseCase_Factory(dispatchersProvider, getCardsStateUseCaseProvider);
  }

  /**
   * This is the construction path get() uses, so a change to the GetCardsUseCase constructor must
   * be matched here.
   */
  public static GetCardsUseCase newInstance(CoroutineDispatchers dispatchers,
      GetCardsStateUseCase getCardsStateUseCase) {
    return new GetCardsUseCase(dispatchers, getCardsStateUseCase);
  }
}
