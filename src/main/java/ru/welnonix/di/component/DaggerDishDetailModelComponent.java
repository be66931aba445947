/*
 * Wires the dish-detail presenters to their dependencies. A builder takes the application-wide
 * AppComponent, and the constructor runs initialize, which wraps six AppComponent getters in small
 * Provider classes and feeds them to the module factory that makes the DishDetailModel. That model
 * sits behind a DoubleCheck provider, so each component instance builds it once and hands the same
 * object to every presenter it injects. Each inject method then sets the presenter's fields,
 * taking the model from that cached provider and everything else straight from null-checked
 * AppComponent getters. build() must succeed before any inject call, because the inject methods
 * read the appComponent field that initialize sets.
 */
package ru.welnonix.di.component;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.di.module.DishDetailModelModule_GetDishDetailModelInstanceFactory;
import ru.welnonix.di.module.DishDetailModule;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.DishDetailModel;
import ru.welnonix.mvp.presenter.DishDetailPresenter;
import ru.welnonix.mvp.presenter.DishDetailPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.UpsaleAddPresenter;
import ru.welnonix.mvp.presenter.UpsaleAddPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.UpsalesActivityPresenter;
import ru.welnonix.mvp.presenter.UpsalesActivityPresenter_MembersInjector;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Implements DishDetailModelComponent; instances come only from builder().build(), since the
 * constructor is private.
 */
public final class DaggerDishDetailModelComponent implements DishDetailModelComponent {
    /**
     * Each of these providers reads its value from AppComponent only when get() is called. The
     * first such call happens when dishDetailModel is first resolved, not when the component is
     * built.
     */
    private Provider<ApiService> apiService;
    private Provider<MainMenuRepository> mainMenuRepository;
    private Provider<PersistenceManager> persistenceManager;
    private Provider<BasketInteractor> basketInteractor;
    private Provider<CouponRepository> couponRepository;
    private Provider<NewMenuManager> newMenuManager;
    /**
     * Memoized: the first get() runs the module factory and later calls return that same model, so
     * every presenter injected by one component shares one DishDetailModel.
     */
    private Provider<DishDetailModel> dishDetailModel;
    /**
     * Assigned last in initialize; the inject methods call its getters directly rather than going
     * through the provider fields above.
     */
    private AppComponent appComponent;

    /**
     * Private, so the null and default checks in the builder's build() always run before any
     * provider is created.
     */
    private DaggerDishDetailModelComponent(DishDetailModelComponentBuilder builder) {
        initialize(builder);
    }

    public static DishDetailModelComponentBuilder builder() {
        return new DishDetailModelComponentBuilder();
    }

    /**
     * The six dependency providers must be assigned before the factory call below, because
     * create() receives the field values as they are at that moment; moving them after it would
     * pass null providers. No AppComponent getter runs here, since each wrapper only stores the
     * reference.
     */
    private void initialize(final DishDetailModelComponentBuilder builder) {
        this.apiService = new ru_welnonix_di_component_AppComponent_apiService(builder.appComponent);
        this.mainMenuRepository = new ru_welnonix_di_component_AppComponent_mainMenuRepository(builder.appComponent);
        this.persistenceManager = new ru_welnonix_di_component_AppComponent_persistenceManager(builder.appComponent);
        this.basketInteractor = new ru_welnonix_di_component_AppComponent_basketInteractor(builder.appComponent);
        this.couponRepository = new ru_welnonix_di_component_AppComponent_couponRepository(builder.appComponent);
        this.newMenuManager = new ru_welnonix_di_component_AppComponent_provideNewMenuManger(builder.appComponent);
        // DoubleCheck lets the factory run at most once per component, even when two threads call
        // get() at the same time. builder.dishDetailModule is non-null because build() filled it
        // before construction.
        this.dishDetailModel =
                DoubleCheck.provider(
                        DishDetailModelModule_GetDishDetailModelInstanceFactory.create(
                                builder.dishDetailModule,
                                apiService,
                                mainMenuRepository,
                                persistenceManager,
                                basketInteractor,
                                couponRepository,
                                newMenuManager));
        this.appComponent = builder.appComponent;
    }

    /**
     * Fills the fields of a presenter the caller already created; nothing is returned, so the
     * caller keeps its own reference.
     */
    @Override
    public void inject(DishDetailPresenter dishDetailPresenter) {
        injectDishDetailPresenter(dishDetailPresenter);
    }

    /**
     * Sets eight dependencies in a fixed order: the shared model first, then seven AppComponent
     * getters. A null from any getter makes checkNotNull throw a NullPointerException carrying the
     * message, and every field after that point stays unset. On the first inject of any kind,
     * dishDetailModel.get() also builds the model, which pulls its six provider-backed
     * dependencies from AppComponent.
     */
    private DishDetailPresenter injectDishDetailPresenter(DishDetailPresenter instance) {
        // The same model object that every other presenter of this component receives.
        DishDetailPresenter_MembersInjector.injectDishDetailModel(instance, dishDetailModel.get());
        BasketInteractor basketInteractor = appComponent.getBasketInteractor();
        Preconditions.checkNotNull(basketInteractor, "Cannot return null from a non-@Nullable component method");
        DishDetailPresenter_MembersInjector.injectBasketInteractor(instance, basketInteractor);
        IAnalyticsCommander analyticsCommander = appComponent.getAnalyticsCommander();
        Preconditions.checkNotNull(analyticsCommander, "Cannot return null from a non-@Nullable component method");
        DishDetailPresenter_MembersInjector.injectAnalytics(instance, analyticsCommander);
        // The AppEventsLogger comes from AppComponent like the rest and falls under the same
        // non-null rule.
        AppEventsLogger fbLogger = appComponent.getFacebookLogger();
        Preconditions.checkNotNull(fbLogger, "Cannot return null from a non-@Nullable component method");
        DishDetailPresenter_MembersInjector.injectFacebookAnalytics(instance, fbLogger);
        ResourceManager resourceManager = appComponent.getResourceManager();
        Preconditions.checkNotNull(resourceManager, "Cannot return null from a non-@Nullable component method");
        DishDetailPresenter_MembersInjector.injectResourceManager(instance, resourceManager);
        UserRepository userRepository = appComponent.getUserRepository();
        Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable component method");
        DishDetailPresenter_MembersInjector.injectUserRepository(instance, userRepository);
        AppErrorHandler appErrorHandler = appComponent.getErrorHandler();
        Preconditions.checkNotNull(appErrorHandler, "Cannot return null from a non-@Nullable component method");
        DishDetailPresenter_MembersInjector.injectErrorHandler(instance, appErrorHandler);
        PrefsRepository prefsRepository = appComponent.getPrefsRepository();
        Preconditions.checkNotNull(prefsRepository, "Cannot return null from a non-@Nullable component method");
        DishDetailPresenter_MembersInjector.injectPrefsRepo(instance, prefsRepository);
        return instance;
    }

    /**
     * Same pattern as the dish-detail inject: the caller's instance is filled in place.
     */
    @Override
    public void inject(UpsaleAddPresenter upsaleAddPresenter) {
        injectUpsaleAddPresenter(upsaleAddPresenter);
    }

    /**
     * The model plus six AppComponent objects. Unlike the dish-detail set, this one takes
     * MainMenuRepository and has no AppEventsLogger or UserRepository. A null getter result stops
     * injection at that step with a NullPointerException.
     */
    private UpsaleAddPresenter injectUpsaleAddPresenter(UpsaleAddPresenter instance) {
        UpsaleAddPresenter_MembersInjector.injectDishDetailModel(instance, dishDetailModel.get());
        MainMenuRepository mainMenuRepository = appComponent.getMainMenuRepository();
        Preconditions.checkNotNull(mainMenuRepository, "Cannot return null from a non-@Nullable component method");
        UpsaleAddPresenter_MembersInjector.injectMainMenuRepository(instance, mainMenuRepository);
        BasketInteractor basketInteractor = appComponent.getBasketInteractor();
        Preconditions.checkNotNull(basketInteractor, "Cannot return null from a non-@Nullable component method");
        UpsaleAddPresenter_MembersInjector.injectBasketInteractor(instance, basketInteractor);
        ResourceManager resourceManager = appComponent.getResourceManager();
        Preconditions.checkNotNull(resourceManager, "Cannot return null from a non-@Nullable component method");
        UpsaleAddPresenter_MembersInjector.injectResourceManager(instance, resourceManager);
        AppErrorHandler appErrorHandler = appComponent.getErrorHandler();
        Preconditions.checkNotNull(appErrorHandler, "Cannot return null from a non-@Nullable component method");
        UpsaleAddPresenter_MembersInjector.injectErrorHandler(instance, appErrorHandler);
        IAnalyticsCommander analyticsCommander = appComponent.getAnalyticsCommander();
        Preconditions.checkNotNull(analyticsCommander, "Cannot return null from a non-@Nullable component method");
        UpsaleAddPresenter_MembersInjector.injectAnalytics(instance, analyticsCommander);
        PrefsRepository prefsRepository = appComponent.getPrefsRepository();
        Preconditions.checkNotNull(prefsRepository, "Cannot return null from a non-@Nullable component method");
        UpsaleAddPresenter_MembersInjector.injectPrefsRepository(instance, prefsRepository);
        return instance;
    }

    @Override
    public void inject(UpsalesActivityPresenter upsalesActivityPresenter) {
        injectUpsalesActivityPresenter(upsalesActivityPresenter);
    }

    private UpsalesActivityPresenter injectUpsalesActivityPresenter(UpsalesActivityPresenter instance) {
        // Needs only the shared model and the basket interactor. If this is the first inject call
        // on the component, the model is built here.
        UpsalesActivityPresenter_MembersInjector.injectDishDetailModel(instance, dishDetailModel.get());
        BasketInteractor basketInteractor = appComponent.getBasketInteractor();
        Preconditions.checkNotNull(basketInteractor, "Cannot return null from a non-@Nullable component method");
        UpsalesActivityPresenter_MembersInjector.injectBasketInteractor(instance, basketInteractor);
        return instance;
    }

    /**
     * Collects the inputs for one component; the instance returned by build() keeps reading these
     * fields during initialize.
     */
    public static final class DishDetailModelComponentBuilder {
        /**
         * No method of this builder assigns the module, so build() always supplies a default
         * DishDetailModule.
         */
        private DishDetailModule dishDetailModule;

        private AppComponent appComponent;

        private DishDetailModelComponentBuilder() {
        }

        /**
         * checkNotNull throws a NullPointerException for a null argument, so the failure happens
         * here instead of in build(). Returns this for chaining.
         */
        public DishDetailModelComponentBuilder appComponent(AppComponent builder) {
            this.appComponent = Preconditions.checkNotNull(builder);
            return this;
        }

        /**
         * The default module is created before the AppComponent check. If appComponent was never
         * set, an IllegalStateException naming AppComponent's canonical class name is thrown and
         * no component is made.
         */
        public DishDetailModelComponent build() {
            if (dishDetailModule == null) {
                this.dishDetailModule = new DishDetailModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDishDetailModelComponent(this);
        }
    }

    /**
     * Adapts an AppComponent getter into a Provider for the module factory. Each get() calls the
     * getter anew, so caching happens only where DoubleCheck wraps the consumer, and a null result
     * throws a NullPointerException with the component-method message.
     */
    private static class ru_welnonix_di_component_AppComponent_provideNewMenuManger implements Provider<NewMenuManager> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_provideNewMenuManger(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NewMenuManager get() {
            NewMenuManager manager = appComponent.getNewMenuManager();
            Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
            return (NewMenuManager) manager;
        }
    }

    /**
     * The coupon repository reaches only the model factory; no inject method in this component
     * reads it.
     */
    private static class ru_welnonix_di_component_AppComponent_couponRepository implements Provider<CouponRepository> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_couponRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CouponRepository get() {
            CouponRepository repository = appComponent.getCouponRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return (CouponRepository) repository;
        }
    }

    /**
     * Serves the factory's basket dependency. The inject methods fetch BasketInteractor from
     * AppComponent directly instead of through this provider.
     */
    private static class ru_welnonix_di_component_AppComponent_basketInteractor implements Provider<BasketInteractor> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_basketInteractor(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BasketInteractor get() {
            BasketInteractor interactor = appComponent.getBasketInteractor();
            Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable component method");
            return (BasketInteractor) interactor;
        }
    }

    /**
     * PersistenceManager is consumed only by the model factory.
     */
    private static class ru_welnonix_di_component_AppComponent_persistenceManager implements Provider<PersistenceManager> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_persistenceManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PersistenceManager get() {
            PersistenceManager manager = appComponent.getPersistenceManager();
            Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
            return (PersistenceManager) manager;
        }
    }

    /**
     * Used by the factory; injectUpsaleAddPresenter calls getMainMenuRepository itself rather than
     * using this provider.
     */
    private static class ru_welnonix_di_component_AppComponent_mainMenuRepository implements Provider<MainMenuRepository> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_mainMenuRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainMenuRepository get() {
            MainMenuRepository repository = appComponent.getMainMenuRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return (MainMenuRepository) repository;
        }
    }

    /**
     * ApiService is requested only when the model is first built, not when the component is
     * constructed.
     */
    private static class ru_welnonix_di_component_AppComponent_apiService implements Provider<ApiService> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_apiService(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            ApiService service = appComponent.getApiService();
            Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
            return (ApiService) service;
        }
    }
}
