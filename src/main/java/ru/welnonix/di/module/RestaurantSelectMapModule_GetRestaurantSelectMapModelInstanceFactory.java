/*
 * Supplies a RestaurantSelectMapModel to Dagger by delegating to
 * RestaurantSelectMapModule.getRestaurantSelectMapModel. The constructor only stores the module
 * and five providers. None of them is asked for a value until get() runs, so every dependency is
 * resolved on demand at each call. get() fetches the location model, the two restaurant
 * repositories, the persistence manager and the resource manager in that order, passes them to the
 * module method and rejects a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.core.model.RestaurantSelectMapModel;

public final class RestaurantSelectMapModule_GetRestaurantSelectMapModelInstanceFactory implements Factory<RestaurantSelectMapModel> {
    /**
     * Module instance on which getRestaurantSelectMapModel is called for every get().
     */
    private final RestaurantSelectMapModule module;
    private final Provider<LocationModel> locationModelProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider;

    public RestaurantSelectMapModule_GetRestaurantSelectMapModelInstanceFactory(
            RestaurantSelectMapModule module,
            Provider<LocationModel> locationModelProvider,
            Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
            Provider<PersistenceManager> persistenceManagerProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider) {
        this.module = module;
        this.locationModelProvider = locationModelProvider;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.restaurantCatalogRepositoryProvider = restaurantCatalogRepositoryProvider;
    }

    @Override
    public RestaurantSelectMapModel get() {
        // Providers are read in argument order. This class caches nothing, so every get() asks
        // each provider again and calls the module method again. Whether the model is shared
        // depends on how the component scopes these bindings.
        RestaurantSelectMapModel result =
                module.getRestaurantSelectMapModel(
                        locationModelProvider.get(),
                        newRestaurantRepositoryProvider.get(),
                        persistenceManagerProvider.get(),
                        resourceManagerProvider.get(),
                        restaurantCatalogRepositoryProvider.get());
        // A null from the module method becomes an immediate NullPointerException here, so callers
        // of get() never receive null.
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static equivalent of the constructor. Its argument order matches the constructor and is also
     * the order handed on to the module method.
     */
    public static Factory<RestaurantSelectMapModel> create(
            RestaurantSelectMapModule module,
            Provider<LocationModel> locationModelProvider,
            Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
            Provider<PersistenceManager> persistenceManagerProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider) {
        return new RestaurantSelectMapModule_GetRestaurantSelectMapModelInstanceFactory(module, locationModelProvider, newRestaurantRepositoryProvider, persistenceManagerProvider, resourceManagerProvider, restaurantCatalogRepositoryProvider);
    }
}
