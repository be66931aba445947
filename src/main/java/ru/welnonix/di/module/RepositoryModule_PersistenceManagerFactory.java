/*
 * Supplies a PersistenceManager: each get() pulls an ApiService, a ResourceManager, a
 * MainMenuRepository, a RestaurantCatalogRepository and an ILocationProcessing from their
 * providers and hands them, in that order, to RepositoryModule.providePersistenceManager. The menu
 * repository has the type produced by RepositoryModule_GetRepositoryServiceInstanceFactory. The
 * catalog repository has the type produced by
 * RestaurantModule_GetRestaurantCatalogRepositoryFactory. When those factories back the providers,
 * resolving one PersistenceManager runs them first. No instance is kept, so each get() repeats the
 * whole resolution.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

/**
 * PersistenceManagerFactory
 */
public final class RepositoryModule_PersistenceManagerFactory implements Factory<PersistenceManager> {
    private final RepositoryModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<MainMenuRepository> mainMenuRepositoryProvider;
    private final Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider;
    private final Provider<ILocationProcessing> locationProcessingProvider;

    /**
     * Only stores references, so building this factory creates none of the five dependencies; they
     * are resolved lazily inside get().
     */
    public RepositoryModule_PersistenceManagerFactory(
            RepositoryModule repositoryModule,
            Provider<ApiService> apiServiceProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<MainMenuRepository> mainMenuRepositoryProvider,
            Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider,
            Provider<ILocationProcessing> locationProcessingProvider) {
        this.module = repositoryModule;
        this.apiServiceProvider = apiServiceProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.mainMenuRepositoryProvider = mainMenuRepositoryProvider;
        this.restaurantCatalogRepositoryProvider = restaurantCatalogRepositoryProvider;
        this.locationProcessingProvider = locationProcessingProvider;
    }

    @Override
    public PersistenceManager get() {
        // Left-to-right evaluation fixes the order ApiService, ResourceManager,
        // MainMenuRepository, RestaurantCatalogRepository, ILocationProcessing; a provider that
        // throws prevents all later ones and the module call.
        PersistenceManager providePersistenceManager = this.module.providePersistenceManager(
                this.apiServiceProvider.get(),
                this.resourceManagerProvider.get(),
                this.mainMenuRepositoryProvider.get(),
                this.restaurantCatalogRepositoryProvider.get(),
                this.locationProcessingProvider.get());
        if (providePersistenceManager != null) {
            return providePersistenceManager;
        }
        // Refuses a null from the module by throwing a NullPointerException with a fixed message.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory equivalent to the constructor; the six parameters must keep the constructor's
     * order.
     */
    public static Factory<PersistenceManager> create(
            RepositoryModule repositoryModule,
            Provider<ApiService> apiServiceProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<MainMenuRepository> mainMenuRepositoryProvider,
            Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider,
            Provider<ILocationProcessing> locationProcessingProvider) {
        return new RepositoryModule_PersistenceManagerFactory(
                repositoryModule, apiServiceProvider, resourceManagerProvider, mainMenuRepositoryProvider,
                restaurantCatalogRepositoryProvider, locationProcessingProvider);
    }
}
