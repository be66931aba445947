/*
 * Builds a BasketInteractor on demand by calling BasketModule.basketInteractor with one value from
 * each of its eleven providers. The constructor and create only keep references, so no dependency
 * is resolved until get() runs. Nothing is cached in this class, so every get() asks all eleven
 * providers again and calls the module method again. A null result from the module is turned into
 * a NullPointerException instead of being returned.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.IOrdersRepository;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.IUserCarModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.refactor.tmp.repository.BasketRepository2;

public final class BasketModule_BasketInteractorFactory implements Factory<BasketInteractor> {
    /**
     * Module instance whose basketInteractor method does the actual construction. It is kept
     * because get() calls that method on this instance.
     */
    private final BasketModule module;
    /**
     * Each provider below is queried only inside get(), never here or in the constructor, so
     * creating the factory does not build any repository, service or manager.
     */
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<BasketRepository2> newBasketRepositoryProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<IOrdersRepository> ordersRepositoryProvider;
    private final Provider<MainMenuRepository> mainMenuRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<IUserCarModel> userCarModelProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Stores the references without null checks. A null provider is only noticed later, as a
     * NullPointerException when get() calls it.
     */
    public BasketModule_BasketInteractorFactory(BasketModule module, Provider<ApiService> apiServiceProvider, Provider<BasketRepository2> newBasketRepositoryProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<IOrdersRepository> ordersRepositoryProvider, Provider<MainMenuRepository> mainMenuRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<IUserCarModel> userCarModelProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<NewMenuManager> newMenuManagerProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.newBasketRepositoryProvider = newBasketRepositoryProvider;
                this.persistenceManagerProvider = persistenceManagerProvider;
                this.ordersRepositoryProvider = ordersRepositoryProvider;
                this.mainMenuRepositoryProvider = mainMenuRepositoryProvider;
                this.resourceManagerProvider = resourceManagerProvider;
                this.userCarModelProvider = userCarModelProvider;
                this.analyticsProvider = analyticsProvider;
                this.newMenuManagerProvider = newMenuManagerProvider;
                this.prefsRepositoryProvider = prefsRepositoryProvider;
                this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It returns the Factory interface type, so
     * callers do not depend on this concrete class.
     */
    public static Factory<BasketInteractor> create(BasketModule module, Provider<ApiService> apiServiceProvider, Provider<BasketRepository2> newBasketRepositoryProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<IOrdersRepository> ordersRepositoryProvider, Provider<MainMenuRepository> mainMenuRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<IUserCarModel> userCarModelProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<NewMenuManager> newMenuManagerProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        return new BasketModule_BasketInteractorFactory(module, apiServiceProvider, newBasketRepositoryProvider, persistenceManagerProvider, ordersRepositoryProvider, mainMenuRepositoryProvider, resourceManagerProvider, userCarModelProvider, analyticsProvider, newMenuManagerProvider, prefsRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public BasketInteractor get() {
        // Java evaluates arguments left to right, so the providers are called in the order listed,
        // from the API service to the user repository, before basketInteractor runs.
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // module returns null, so get() either returns an interactor or fails.
        return (BasketInteractor) Preconditions.checkNotNull(module.basketInteractor(apiServiceProvider.get(), newBasketRepositoryProvider.get(), persistenceManagerProvider.get(), ordersRepositoryProvider.get(), mainMenuRepositoryProvider.get(), resourceManagerProvider.get(), userCarModelProvider.get(), analyticsProvider.get(), newMenuManagerProvider.get(), prefsRepositoryProvider.get(), userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
