/*
 * Supplies a NewRestaurantRepository from six collaborators: a RestaurantStateDao, the
 * RestaurantCatalogRepository, an ILocationProcessing, ApiService, ApiV3Service and a
 * PersistenceManager. They are passed in that order to
 * RestaurantModule.provideRestaurantRepository. The catalog repository and the location processing
 * are requested here directly and are also inputs of RepositoryModule_PersistenceManagerFactory.
 * When that factory backs the PersistenceManager provider, one get() can ask those providers
 * twice. Whether the two answers are the same object depends on the providers. Nothing is cached
 * in this class.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.ApiV3Service;

public final class RestaurantModule_ProvideRestaurantRepositoryFactory
        implements Factory<NewRestaurantRepository> {
    private final RestaurantModule module;
    private final Provider<RestaurantStateDao> restaurantStateDaoProvider;
    private final Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider;
    private final Provider<ILocationProcessing> locationProcessingProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ApiV3Service> apiV3ServiceProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;

    /**
     * Keeps the module and all providers unresolved, so creating the factory triggers none of
     * them.
     */
    public RestaurantModule_ProvideRestaurantRepositoryFactory(
            RestaurantModule restaurantModule,
            Provider<RestaurantStateDao> restaurantStateDaoProvider,
            Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider,
            Provider<ILocationProcessing> locationProcessingProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiV3Service> apiV3ServiceProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        this.module = restaurantModule;
        this.restaurantStateDaoProvider = restaurantStateDaoProvider;
        this.restaurantCatalogRepositoryProvider = restaurantCatalogRepositoryProvider;
        this.locationProcessingProvider = locationProcessingProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.apiV3ServiceProvider = apiV3ServiceProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
    }

    @Override
    public NewRestaurantRepository get() {
        // Evaluation is left to right, so the PersistenceManager, which may itself resolve several
        // dependencies, is fetched last; an exception in an earlier provider means it is never
        // requested.
        NewRestaurantRepository provideRestaurantRepository = this.module.provideRestaurantRepository(
                this.restaurantStateDaoProvider.get(),
                this.restaurantCatalogRepositoryProvider.get(),
                this.locationProcessingProvider.get(),
                this.apiServiceProvider.get(),
                this.apiV3ServiceProvider.get(),
                this.persistenceManagerProvider.get());
        if (provideRestaurantRepository != null) {
            return provideRestaurantRepository;
        }
        // A null repository from the module is rejected with a NullPointerException.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor; the six providers follow the same order as the
     * constructor and the module method.
     */
    public static Factory<NewRestaurantRepository> create(
            RestaurantModule restaurantModule,
            Provider<RestaurantStateDao> restaurantStateDaoProvider,
            Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider,
            Provider<ILocationProcessing> locationProcessingProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiV3Service> apiV3ServiceProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        return new RestaurantModule_ProvideRestaurantRepositoryFactory(
                restaurantModule, restaurantStateDaoProvider, restaurantCatalogRepositoryProvider,
                locationProcessingProvider, apiServiceProvider, apiV3ServiceProvider, persistenceManagerProvider);
    }
}
