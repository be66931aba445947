/*
 * Supplies GetUserAvatarUseCase instances by resolving dispatchers and a GetUserDetailsUseCase
 * from its two providers on each get() call, so the avatar use case is built on top of the
 * user-details use case rather than receiving a repository directly.
 */
package com.yandex.pay.base.core.usecases.user;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserAvatarUseCase_Factory implements Factory<GetUserAvatarUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<GetUserDetailsUseCase> userDetailsUseCaseProvider;

  public GetUserAvatarUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetUserDetailsUseCase> userDetailsUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userDetailsUseCaseProvider = userDetailsUseCaseProvider;
  }

  @Override
  public GetUserAvatarUseCase get() {
    // A fresh GetUserAvatarUseCase is created per call; whether the GetUserDetailsUseCase it
    // receives is shared with other consumers depends solely on what userDetailsUseCaseProvider
    // returns.
    return newInstance(dispatchersProvider.get(), userDetailsUseCaseProvider.get());
  }

  public static GetUserAvatarUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetUserDetailsUseCase> userDetailsUseCaseProvider) {
    return new GetUserAvatarUseCase_Factory(dispatchersProvider, userDetailsUseCaseProvider);
  }

  public static GetUserAvatarUseCase newInstance(CoroutineDispatchers dispatchers,
      GetUserDetailsUseCase userDetailsUseCase) {
    return new GetUserAvatarUseCase(dispatchers, userDetailsUseCase);
  }
}
