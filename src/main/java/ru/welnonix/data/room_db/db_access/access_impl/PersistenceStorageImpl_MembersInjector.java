/*
 * Fills the two injectable fields of a DishDbAccess instance after it has been built. The create
 * factory wraps two Providers, and injectMembers takes one value from each and hands it to the
 * matching static setter, which writes straight to the field on the instance. The static setters
 * can also be called on their own to set a single field.
 */
package ru.welnonix.data.room_db.db_access.access_impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class PersistenceStorageImpl_MembersInjector implements MembersInjector<DishDbAccess> {
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider;

    /**
     * The providers are only stored here; none is queried until injectMembers runs.
     */
    public PersistenceStorageImpl_MembersInjector(Provider<ResourceManager> provider, Provider<RestaurantCatalogRepository> provider2) {
        this.resourceManagerProvider = provider;
        this.restaurantCatalogRepositoryProvider = provider2;
    }

    public static MembersInjector<DishDbAccess> create(Provider<ResourceManager> provider, Provider<RestaurantCatalogRepository> provider2) {
        return new PersistenceStorageImpl_MembersInjector(provider, provider2);
    }

    public static void injectResourceManager(DishDbAccess instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectRestaurantCatalogRepository(DishDbAccess instance, RestaurantCatalogRepository restaurantCatalogRepository) {
        instance.restaurantCatalogRepository = restaurantCatalogRepository;
    }

    @Override  // dagger.MembersInjector
    public void injectMembers(DishDbAccess instance) {
        // Each injectMembers call issues a fresh get() on both providers, resourceManager first.
        // Whether the instance receives a shared object or a new one depends on the provider.
        injectResourceManager(instance, this.resourceManagerProvider.get());
        injectRestaurantCatalogRepository(instance, this.restaurantCatalogRepositoryProvider.get());
    }
}
