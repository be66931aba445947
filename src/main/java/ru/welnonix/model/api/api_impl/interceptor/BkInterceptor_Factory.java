/*
 * Supplies BkInterceptor instances to the dependency graph by pulling a UserRepository from its
 * provider and passing it to the constructor.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;

public final class BkInterceptor_Factory implements Factory<BkInterceptor> {
  private final Provider<UserRepository> userRepositoryProvider;

  public BkInterceptor_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BkInterceptor get() {
    // Each call asks the provider again and builds a new interceptor, so any sharing of instances
    // depends on the provider.
    return new BkInterceptor(userRepositoryProvider.get());
  }

  public static Factory<BkInterceptor> create(Provider<UserRepository> userRepositoryProvider) {
    return new BkInterceptor_Factory(userRepositoryProvider);
  }
}
