/*
 * Builds a MainMenuModel for injection from seven collaborators: main menu, location, basket,
 * persistence, coupon, menu promo and menu manager sources. It takes each from its provider and
 * passes them all to MainMenuModelModule.mainMenuModel(). The constructor or the static create()
 * captures the module and providers once. Each later get() resolves every provider afresh and
 * calls the module method again, so this class keeps no instance of its own. Whether instances are
 * shared depends on what the providers themselves return.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.repository.repository_impl.MenuPromosRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.mvp.models.model_interface.MainMenuModel;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class MainMenuModelModule_GetMainMenuModelInstanceFactory implements Factory<MainMenuModel> {
    private final MainMenuModelModule module;
    /**
     * Each provider field is resolved inside get(), not at construction, so a dependency is only
     * obtained when a MainMenuModel is requested.
     */
    private final Provider<MainMenuRepository> mainMenuRepositoryServiceProvider;
    private final Provider<LocationModel> locationModelProvider;
    private final Provider<BasketInteractor> basketInteractorProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<CouponRepository> couponRepositoryProvider;
    private final Provider<MenuPromosRepository> menuPromosRepositoryProvider;
    private final Provider<NewMenuManager> menuManagerProvider;


    /**
     * Stores the module and providers without calling any of them. Null arguments are accepted
     * here and only surface as a NullPointerException on the first get().
     */
    public MainMenuModelModule_GetMainMenuModelInstanceFactory(MainMenuModelModule module,
                                                               Provider<MainMenuRepository> mainMenuRepositoryServiceProvider,
                                                               Provider<LocationModel> locationModelProvider,
                                                               Provider<BasketInteractor> basketInteractorProvider,
                                                               Provider<PersistenceManager> persistenceManagerProvider,
                                                               Provider<CouponRepository> couponRepositoryProvider,
                                                               Provider<MenuPromosRepository> menuPromosRepositoryProvider,
                                                               Provider<NewMenuManager> menuManagerProvider) {
        this.module = module;
        this.mainMenuRepositoryServiceProvider = mainMenuRepositoryServiceProvider;
        this.locationModelProvider = locationModelProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.couponRepositoryProvider = couponRepositoryProvider;
        this.menuPromosRepositoryProvider = menuPromosRepositoryProvider;
        this.menuManagerProvider = menuManagerProvider;
    }


    @Override
    public MainMenuModel get() {
        // Arguments are evaluated left to right, so the providers are queried in the order listed.
        // If one of them throws, later providers are not touched and mainMenuModel() is never
        // reached. Each value lines up by position with mainMenuModel()'s parameters.
        return Preconditions.checkNotNull(module.mainMenuModel(mainMenuRepositoryServiceProvider.get(), locationModelProvider.get(),
                basketInteractorProvider.get(), persistenceManagerProvider.get(), couponRepositoryProvider.get(), menuPromosRepositoryProvider.get(), menuManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor. It returns the factory typed as
     * Factory<MainMenuModel>, so callers depend only on the interface.
     */
    public static Factory<MainMenuModel> create(MainMenuModelModule module,
                                                Provider<MainMenuRepository> mainMenuRepositoryServiceProvider,
                                                Provider<LocationModel> locationModelProvider,
                                                Provider<BasketInteractor> basketInteractorProvider,
                                                Provider<PersistenceManager> persistenceManagerProvider,
                                                Provider<CouponRepository> couponRepositoryProvider,
                                                Provider<MenuPromosRepository> menuPromosRepositoryProvider,
                                                Provider<NewMenuManager> menuManagerProvider) {
        return new MainMenuModelModule_GetMainMenuModelInstanceFactory(module, mainMenuRepositoryServiceProvider, locationModelProvider, basketInteractorProvider, persistenceManagerProvider, couponRepositoryProvider, menuPromosRepositoryProvider, menuManagerProvider);
    }
}
