/*
 * Builds a MenuRelevanceWorker for injection from six dependencies: an ApiService, a RelevanceDao,
 * a PersistenceManager, a UserRepository, a CouponModel and a NewMenuManager. Providers are stored
 * at construction and resolved only when get() runs. All six values then go to
 * MainMenuModelModule.menuRelevanceWorker(). The factory caches nothing, so repeated get() calls
 * repeat both the lookups and the module call.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.data.room_db.update_service.update_impl.MenuRelevanceWorker;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.models.model_interface.CouponModel;

public final class MainMenuModelModule_ProvideMenuRelevanceWorkerFactory implements Factory<MenuRelevanceWorker> {
    private final MainMenuModelModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<RelevanceDao> relevanceDaoProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<CouponModel> couponModelProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;


    /**
     * Assignment only. A null module or provider is not checked here and shows up as a
     * NullPointerException on the first get().
     */
    public MainMenuModelModule_ProvideMenuRelevanceWorkerFactory(MainMenuModelModule module, Provider<ApiService> apiServiceProvider, Provider<RelevanceDao> relevanceDaoProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<CouponModel> couponModelProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.relevanceDaoProvider = relevanceDaoProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.couponModelProvider = couponModelProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
    }
    @Override
    public MenuRelevanceWorker get() {
        // The six provider calls run in the written order and match menuRelevanceWorker()'s
        // parameters by position. A failure in one provider stops the rest. A null worker from the
        // module raises NullPointerException with the supplied message.
        return Preconditions.checkNotNull(module.menuRelevanceWorker(
                this.apiServiceProvider.get(),
                this.relevanceDaoProvider.get(),
                this.persistenceManagerProvider.get(),
                this.userRepositoryProvider.get(),
                this.couponModelProvider.get(),
                this.newMenuManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator taking the same seven arguments as the constructor. It returns the factory as
     * Factory<MenuRelevanceWorker> and performs no checks of its own.
     */
    public static Factory<MenuRelevanceWorker> create(MainMenuModelModule module, Provider<ApiService> apiServiceProvider, Provider<RelevanceDao> relevanceDaoProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<CouponModel> couponModelProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        return new MainMenuModelModule_ProvideMenuRelevanceWorkerFactory(module, apiServiceProvider, relevanceDaoProvider, persistenceManagerProvider, userRepositoryProvider, couponModelProvider, newMenuManagerProvider);
    }
}
