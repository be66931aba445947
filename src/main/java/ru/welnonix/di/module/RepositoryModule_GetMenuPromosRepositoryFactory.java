/*
 * Supplies MenuPromosRepository by taking an ApiService from its provider and handing it to
 * RepositoryModule.getMenuPromosRepository.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.MenuPromosRepository;
import ru.welnonix.model.api.api_interface.ApiService;

public final class RepositoryModule_GetMenuPromosRepositoryFactory implements Factory<MenuPromosRepository> {
    private final Provider<ApiService> apiServiceProvider;
    private final RepositoryModule module;

    public RepositoryModule_GetMenuPromosRepositoryFactory(RepositoryModule repositoryModule, Provider<ApiService> provider) {
        this.module = repositoryModule;
        this.apiServiceProvider = provider;
    }

    @Override // javax.inject.Provider
    public MenuPromosRepository get() {
        // The ApiService provider is queried on every call, before the module method runs. If the
        // module returns null, checkNotNull throws NullPointerException with this message rather
        // than passing null along.
        return (MenuPromosRepository) Preconditions.checkNotNull(this.module.getMenuPromosRepository(this.apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards the module and the ApiService provider to the constructor unchanged.
     */
    public static Factory<MenuPromosRepository> create(RepositoryModule repositoryModule, Provider<ApiService> provider) {
        return new RepositoryModule_GetMenuPromosRepositoryFactory(repositoryModule, provider);
    }
}
