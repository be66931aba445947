/*
 * Supplies a NewMenuManager, the widest of these factories. Each get() resolves nine
 * collaborators: user repository, menu storage, preferences, the restaurant repository, resources,
 * ApiService, IGeocodeService, a LocationModel and an AppErrorHandler. It passes them in that
 * order to RepositoryModule.provideMenuManager. Several of these types are products of the sibling
 * factories. NewRestaurantRepository in turn needs a PersistenceManager, which needs a
 * MainMenuRepository, which needs a PrefsRepository. When those factories back the providers, one
 * get() here can walk that whole chain. Nothing is cached at this level.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.storage.storage_interface.MenuStorage;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.IGeocodeService;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class RepositoryModule_ProvideMenuMangerFactory implements Factory<NewMenuManager> {
    private final RepositoryModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    /**
     * Despite its name this provider yields a MenuStorage, the same type
     * RepositoryModule_ProvidePersistentStorageFactory supplies; it becomes the second argument of
     * provideMenuManager.
     */
    private final Provider<MenuStorage> persistenceStorageProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<IGeocodeService> geocodeServiceProvider;
    private final Provider<LocationModel> locationModelProvider;
    private final Provider<AppErrorHandler> appErrorHandlerProvider;

    /**
     * Stores the module and nine providers unchanged; no provider is called until get().
     */
    public RepositoryModule_ProvideMenuMangerFactory(
            RepositoryModule repositoryModule,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MenuStorage> persistenceStorageProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<IGeocodeService> geocodeServiceProvider,
            Provider<LocationModel> locationModelProvider,
            Provider<AppErrorHandler> appErrorHandlerProvider) {
        this.module = repositoryModule;
        this.userRepositoryProvider = userRepositoryProvider;
        this.persistenceStorageProvider = persistenceStorageProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.geocodeServiceProvider = geocodeServiceProvider;
        this.locationModelProvider = locationModelProvider;
        this.appErrorHandlerProvider = appErrorHandlerProvider;
    }

    @Override
    public NewMenuManager get() {
        // The nine providers are queried strictly left to right before the module method runs; if
        // any one throws, the remaining providers are skipped and no NewMenuManager is built.
        NewMenuManager provideMenuManager = this.module.provideMenuManager(
                this.userRepositoryProvider.get(),
                this.persistenceStorageProvider.get(),
                this.prefsRepositoryProvider.get(),
                this.newRestaurantRepositoryProvider.get(),
                this.resourceManagerProvider.get(),
                this.apiServiceProvider.get(),
                this.geocodeServiceProvider.get(),
                this.locationModelProvider.get(),
                this.appErrorHandlerProvider.get());
        if (provideMenuManager != null) {
            return provideMenuManager;
        }
        // A null from the module is converted into a NullPointerException, so get() never yields
        // null.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Parameter order mirrors the constructor and, after the module, the argument order of
     * provideMenuManager; all ten positions must stay aligned if a dependency is added or removed.
     */
    public static Factory<NewMenuManager> create(
            RepositoryModule repositoryModule,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MenuStorage> persistenceStorageProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<IGeocodeService> geocodeServiceProvider,
            Provider<LocationModel> locationModelProvider,
            Provider<AppErrorHandler> appErrorHandlerProvider) {
        return new RepositoryModule_ProvideMenuMangerFactory(
                repositoryModule, userRepositoryProvider, persistenceStorageProvider, prefsRepositoryProvider,
                newRestaurantRepositoryProvider, resourceManagerProvider, apiServiceProvider,
                geocodeServiceProvider, locationModelProvider, appErrorHandlerProvider);
    }
}
