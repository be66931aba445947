/*
 * Builds the coupon-constructor interactor by resolving ten dependencies from their providers and
 * passing them to CouponModule.getCouponConstructorInteractor. The constructor and the static
 * create method only store the module and the providers, so no dependency is touched until get()
 * runs. Each get() call pulls every provider once, in argument order, calls the module method and
 * rejects a null result.
 */
package ru.welnonix.di.module;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.state_machine.CouponConstructorInteractor2;
import ru.welnonix.state_machine.CouponConstructorStore;

/**
 * Implements Dagger's Factory, so it can serve wherever a Provider of CouponConstructorInteractor2
 * is needed. It caches nothing, so any sharing of one instance must come from outside this class.
 */
public final class CouponModule_GetCouponConstructorInteractorFactory implements Factory<CouponConstructorInteractor2> {
    private final CouponModule module;
    /**
     * Despite its name, this provider supplies the CouponConstructorStore, while the
     * CouponRepository comes from externalRepositoryProvider; get() passes them as the first and
     * second arguments.
     */
    private final Provider<CouponConstructorStore> repositoryProvider;
    private final Provider<CouponRepository> externalRepositoryProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<BasketInteractor> basketInteractorProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<AppEventsLogger> facebookAnalyticsProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;

    /**
     * Only stores references and checks no argument for null, so a missing module or provider
     * shows up as a NullPointerException only when get() is first called.
     */
    public CouponModule_GetCouponConstructorInteractorFactory(CouponModule module, Provider<CouponConstructorStore> repositoryProvider, Provider<CouponRepository> externalRepositoryProvider, Provider<ApiService> apiServiceProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<AppEventsLogger> facebookAnalyticsProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.externalRepositoryProvider = externalRepositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.facebookAnalyticsProvider = facebookAnalyticsProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
    }

    /**
     * Same effect as the constructor, with the result typed as the Factory interface.
     */
    public static Factory<CouponConstructorInteractor2> create(CouponModule module, Provider<CouponConstructorStore> repositoryProvider, Provider<CouponRepository> externalRepositoryProvider, Provider<ApiService> apiServiceProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<AppEventsLogger> facebookAnalyticsProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        return new CouponModule_GetCouponConstructorInteractorFactory(module, repositoryProvider, externalRepositoryProvider, apiServiceProvider, persistenceManagerProvider, basketInteractorProvider, resourceManagerProvider, analyticsProvider, facebookAnalyticsProvider, prefsRepositoryProvider, newMenuManagerProvider);
    }

    /**
     * Java evaluates the arguments left to right, so the store is fetched first and the
     * NewMenuManager last. If any provider throws, the later providers and the module method are
     * never called.
     */
    @Override
    public CouponConstructorInteractor2 get() {
        // Despite its local name, this variable holds the interactor returned by the module
        // method.
        CouponConstructorInteractor2 couponConstructorInteractorFactory = module.getCouponConstructorInteractor(
                this.repositoryProvider.get(),
                this.externalRepositoryProvider.get(),
                this.apiServiceProvider.get(),
                this.persistenceManagerProvider.get(),
                this.basketInteractorProvider.get(),
                this.resourceManagerProvider.get(),
                this.analyticsProvider.get(),
                this.facebookAnalyticsProvider.get(),
                this.prefsRepositoryProvider.get(),
                this.newMenuManagerProvider.get()
        );
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message when
        // the module method returns null, so callers never receive null here.
        Preconditions.checkNotNull(couponConstructorInteractorFactory, "Cannot return null from a non-@Nullable @Provides method");
        return couponConstructorInteractorFactory;
    }
}
