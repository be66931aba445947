/*
 * Supplies IOrdersRepository by passing an ApiService and a ResourceManager from their providers
 * to RepositoryModule.getOrdersRepository. Both providers are resolved again on each get() call.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.IOrdersRepository;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class RepositoryModule_GetOrdersRepositoryFactory implements Factory<IOrdersRepository> {
    private final Provider<ApiService> apiServiceProvider;
    private final RepositoryModule module;
    private final Provider<ResourceManager> resourceManagerProvider;

    /**
     * ApiService comes first and ResourceManager second, the same order in which get() passes them
     * to the module method.
     */
    public RepositoryModule_GetOrdersRepositoryFactory(RepositoryModule repositoryModule, Provider<ApiService> provider, Provider<ResourceManager> provider2) {
        this.module = repositoryModule;
        this.apiServiceProvider = provider;
        this.resourceManagerProvider = provider2;
    }

    @Override // javax.inject.Provider
    public IOrdersRepository get() {
        // ApiService is fetched before ResourceManager, so a failure in the first skips the second
        // and the module call. A null repository triggers NullPointerException with the message.
        return (IOrdersRepository) Preconditions.checkNotNull(this.module.getOrdersRepository(this.apiServiceProvider.get(), this.resourceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards the three arguments unchanged to the constructor.
     */
    public static Factory<IOrdersRepository> create(RepositoryModule repositoryModule, Provider<ApiService> provider, Provider<ResourceManager> provider2) {
        return new RepositoryModule_GetOrdersRepositoryFactory(repositoryModule, provider, provider2);
    }
}
