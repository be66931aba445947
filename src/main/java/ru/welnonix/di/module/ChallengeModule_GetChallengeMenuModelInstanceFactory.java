/*
 * Produces a MenuModel by resolving six dependencies and passing them to
 * ChallengeModule.getChallengeMenuModelInstance. One of them is a BasketInteractor. Each get()
 * here therefore also triggers the binding that supplies that interactor. If that binding is
 * BasketModule_BasketInteractorFactory in this package, one MenuModel build also runs its eleven
 * providers. The result is never null and is not cached in this class.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.mvp.common.model.MenuModel;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class ChallengeModule_GetChallengeMenuModelInstanceFactory implements Factory<MenuModel> {
    private final ChallengeModule module;
    private final Provider<MainMenuRepository> mainMenuRepositoryServiceProvider;
    /**
     * Only a Provider is held, not the interactor itself. The interactor is requested for each
     * get() rather than once when the factory is built.
     */
    private final Provider<BasketInteractor> basketInteractorProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<CouponRepository> couponRepositoryProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public ChallengeModule_GetChallengeMenuModelInstanceFactory(ChallengeModule module, Provider<MainMenuRepository> mainMenuRepositoryServiceProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider, Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.mainMenuRepositoryServiceProvider = mainMenuRepositoryServiceProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.couponRepositoryProvider = couponRepositoryProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Static factory that mirrors the constructor argument for argument and returns the
     * Factory<MenuModel> interface.
     */
    public static Factory<MenuModel> create(ChallengeModule module, Provider<MainMenuRepository> mainMenuRepositoryServiceProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ChallengeModule_GetChallengeMenuModelInstanceFactory(module, mainMenuRepositoryServiceProvider, basketInteractorProvider, persistenceManagerProvider, couponRepositoryProvider, newMenuManagerProvider, userRepositoryProvider);
    }

    @Override
    public MenuModel get() {
        // Arguments are evaluated left to right, so the basket interactor is obtained after the
        // main menu repository and before the persistence manager. A null MenuModel from the
        // module fails at once through checkNotNull with a NullPointerException.
        return (MenuModel) Preconditions.checkNotNull(module.getChallengeMenuModelInstance(mainMenuRepositoryServiceProvider.get(), basketInteractorProvider.get(), persistenceManagerProvider.get(), couponRepositoryProvider.get(), newMenuManagerProvider.get(), userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
