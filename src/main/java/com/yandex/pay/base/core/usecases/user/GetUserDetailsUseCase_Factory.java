/*
 * Supplies GetUserDetailsUseCase instances from a CoroutineDispatchers provider and a
 * UserDetailsRepository provider; the factory holds only the providers and builds a new use case
 * on every get().
 */
package com.yandex.pay.base.core.usecases.user;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.user.UserDetailsRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserDetailsUseCase_Factory implements Factory<GetUserDetailsUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  public GetUserDetailsUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
  }

  @Override
  public GetUserDetailsUseCase get() {
    // Dispatchers are resolved before the repository, matching constructor order; each call
    // resolves both providers again, so a provider that does not cache hands out a fresh
    // repository per use case.
    return newInstance(dispatchersProvider.get(), userDetailsRepositoryProvider.get());
  }

  public static GetUserDetailsUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider) {
    return new GetUserDetailsUseCase_Factory(dispatchersProvider, userDetailsRepositoryProvider);
  }

  /**
   * Usable without any providers, for example to wire the use case by hand from objects already in
   * hand.
   */
  public static GetUserDetailsUseCase newInstance(CoroutineDispatchers dispatchers,
      UserDetailsRepository userDetailsRepository) {
    return new GetUserDetailsUseCase(dispatchers, userDetailsRepository);
  }
}
