/*
 * Produces a DishDetailModel by pulling six dependencies from providers and passing them to
 * DishDetailModule.getDishDetailModelInstance: the API service, main-menu repository, persistence
 * manager, basket interactor, coupon repository and NewMenuManager. The stored module is a
 * DishDetailModule, even though the class name begins with DishDetailModelModule. Nothing is
 * resolved at construction; each get() resolves all six and rejects a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_impl.DishDetailModel;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Keeps no instance between calls, so each get() invokes the module method again.
 */
public final class DishDetailModelModule_GetDishDetailModelInstanceFactory implements Factory<DishDetailModel> {
    private final DishDetailModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<MainMenuRepository> mainMenuRepositoryProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<BasketInteractor> basketInteractorProvider;
    private final Provider<CouponRepository> couponRepositoryProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;

    /**
     * Only assigns fields; a null argument is not detected until get() dereferences it.
     */
    public DishDetailModelModule_GetDishDetailModelInstanceFactory(DishDetailModule module, Provider<ApiService> apiServiceProvider, Provider<MainMenuRepository> mainMenuRepositoryProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.mainMenuRepositoryProvider = mainMenuRepositoryProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.couponRepositoryProvider = couponRepositoryProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
    }

    /**
     * Static factory method with the same effect as the constructor.
     */
    public static Factory<DishDetailModel> create(DishDetailModule module, Provider<ApiService> apiServiceProvider, Provider<MainMenuRepository> mainMenuRepositoryProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        return new DishDetailModelModule_GetDishDetailModelInstanceFactory(module, apiServiceProvider, mainMenuRepositoryProvider, persistenceManagerProvider, basketInteractorProvider, couponRepositoryProvider, newMenuManagerProvider);
    }

    /**
     * Provider calls happen left to right in parameter order, so ApiService is resolved first and
     * NewMenuManager last. An exception from any of them skips the module method.
     */
    @Override
    public DishDetailModel get() {
        DishDetailModel dishDetailModel = this.module.getDishDetailModelInstance(this.apiServiceProvider.get(), this.mainMenuRepositoryProvider.get(), this.persistenceManagerProvider.get(), this.basketInteractorProvider.get(), this.couponRepositoryProvider.get(), this.newMenuManagerProvider.get());
        // Turns a null result into a NullPointerException with this message, so callers never
        // receive a null DishDetailModel.
        Preconditions.checkNotNull(dishDetailModel, "Cannot return null from a non-@Nullable @Provides method");
        return dishDetailModel;
    }
}
