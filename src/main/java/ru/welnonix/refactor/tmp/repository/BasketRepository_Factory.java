/*
 * Dagger factory for the basket repository, wiring it to the preferences repository and the
 * resource manager, each taken from its own provider.
 */
package ru.welnonix.refactor.tmp.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class BasketRepository_Factory implements Factory<BasketRepository> {
  private final Provider<IBasketPrefsRepository> basketPrefsRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public BasketRepository_Factory(
      Provider<IBasketPrefsRepository> basketPrefsRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.basketPrefsRepositoryProvider = basketPrefsRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public BasketRepository get() {
    // Each call fetches both dependencies and creates a fresh repository, so any reuse of one
    // instance depends on how the providers are bound, not on this class.
    return new BasketRepository(basketPrefsRepositoryProvider.get(), resourceManagerProvider.get());
  }

  public static Factory<BasketRepository> create(
      Provider<IBasketPrefsRepository> basketPrefsRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new BasketRepository_Factory(basketPrefsRepositoryProvider, resourceManagerProvider);
  }
}
