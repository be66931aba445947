/*
 * Supplies a RestaurantCatalogRepository through RestaurantModule: each get() resolves an
 * ApiV3Service, a RelevanceDao and a RestaurantsDao and passes them in that order to
 * provideRestaurantCatalogRepository. This concrete repository type is what
 * RepositoryModule_PersistenceManagerFactory and
 * RestaurantModule_ProvideRestaurantRepositoryFactory consume, so this factory can sit beneath
 * both. Each get() runs the module method again.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.room_db.db_access.dao.RestaurantsDao;
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao;
import ru.welnonix.model.api.api_interface.ApiV3Service;

public final class RestaurantModule_GetRestaurantCatalogRepositoryFactory
        implements Factory<RestaurantCatalogRepository> {
    private final RestaurantModule module;
    private final Provider<ApiV3Service> apiV3ServiceProvider;
    private final Provider<RelevanceDao> relevanceDaoProvider;
    private final Provider<RestaurantsDao> restaurantsDaoProvider;

    public RestaurantModule_GetRestaurantCatalogRepositoryFactory(
            RestaurantModule restaurantModule,
            Provider<ApiV3Service> apiV3ServiceProvider,
            Provider<RelevanceDao> relevanceDaoProvider,
            Provider<RestaurantsDao> restaurantsDaoProvider) {
        this.module = restaurantModule;
        this.apiV3ServiceProvider = apiV3ServiceProvider;
        this.relevanceDaoProvider = relevanceDaoProvider;
        this.restaurantsDaoProvider = restaurantsDaoProvider;
    }

    @Override
    public RestaurantCatalogRepository get() {
        // Arguments are resolved API service, then relevance DAO, then restaurants DAO; an
        // exception from any of them stops the rest and skips the module call.
        RestaurantCatalogRepository provideRestaurantCatalogRepository = this.module.provideRestaurantCatalogRepository(
                this.apiV3ServiceProvider.get(),
                this.relevanceDaoProvider.get(),
                this.restaurantsDaoProvider.get());
        if (provideRestaurantCatalogRepository != null) {
            return provideRestaurantCatalogRepository;
        }
        // Null from the module becomes a NullPointerException, so the caller never gets a null
        // repository.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor with the same four parameters in the same order.
     */
    public static Factory<RestaurantCatalogRepository> create(
            RestaurantModule restaurantModule,
            Provider<ApiV3Service> apiV3ServiceProvider,
            Provider<RelevanceDao> relevanceDaoProvider,
            Provider<RestaurantsDao> restaurantsDaoProvider) {
        return new RestaurantModule_GetRestaurantCatalogRepositoryFactory(
                restaurantModule, apiV3ServiceProvider, relevanceDaoProvider, restaurantsDaoProvider);
    }
}
