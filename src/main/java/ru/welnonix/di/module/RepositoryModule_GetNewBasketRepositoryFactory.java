/*
 * Supplies BasketRepository2 by passing a BasketPrefsRepository and a ResourceManager, each from
 * its provider, to RepositoryModule.getNewBasketRepository. BasketPrefsRepository is the type
 * produced by the basket preferences factory in this package.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.refactor.tmp.repository.BasketPrefsRepository;
import ru.welnonix.refactor.tmp.repository.BasketRepository2;

public final class RepositoryModule_GetNewBasketRepositoryFactory implements Factory<BasketRepository2> {
    private final Provider<BasketPrefsRepository> basketPrefsRepositoryProvider;
    private final RepositoryModule module;
    private final Provider<ResourceManager> resourceManagerProvider;

    /**
     * The order is basket prefs provider first, then resource manager. get() feeds the module
     * method in this same order.
     */
    public RepositoryModule_GetNewBasketRepositoryFactory(RepositoryModule repositoryModule, Provider<BasketPrefsRepository> provider, Provider<ResourceManager> provider2) {
        this.module = repositoryModule;
        this.basketPrefsRepositoryProvider = provider;
        this.resourceManagerProvider = provider2;
    }

    @Override // javax.inject.Provider
    public BasketRepository2 get() {
        // BasketPrefsRepository is resolved before ResourceManager, and both are resolved on each
        // call before the module method runs. A null result throws NullPointerException with the
        // message.
        return (BasketRepository2) Preconditions.checkNotNull(this.module.getNewBasketRepository(this.basketPrefsRepositoryProvider.get(), this.resourceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards all three arguments, in order, to the constructor.
     */
    public static Factory<BasketRepository2> create(RepositoryModule repositoryModule, Provider<BasketPrefsRepository> provider, Provider<ResourceManager> provider2) {
        return new RepositoryModule_GetNewBasketRepositoryFactory(repositoryModule, provider, provider2);
    }
}
