/*
 * Wires the restaurant map and restaurant filter presenters to their dependencies. The builder
 * takes the application-wide AppComponent, and initialize wraps five AppComponent getters in
 * Provider adapters and passes them to the module factory for RestaurantSelectMapModel. A
 * DoubleCheck provider builds that model once per component and then reuses it. The map presenter
 * gets the cached model plus eight objects read directly from AppComponent, while the filter
 * presenter gets only two AppComponent objects and never touches the model. Every getter result is
 * null-checked, and build() must succeed before any inject call.
 */
package ru.welnonix.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.di.module.RestaurantSelectMapModule_GetRestaurantSelectMapModelInstanceFactory;
import ru.welnonix.di.module.RestaurantSelectMapModule;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.core.model.RestaurantSelectMapModel;
import ru.welnonix.mvp.presenter.RestaurantSelectMapPresenter;
import ru.welnonix.mvp.presenter.RestaurantSelectMapPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.profile.RestaurantFilterPresenter;
import ru.welnonix.mvp.presenter.profile.RestaurantFilterPresenter_MembersInjector;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

/**
 * Implements RestaurantSelectMapComponent; instances are created only through builder().build().
 */
public final class DaggerRestaurantSelectMapComponent implements RestaurantSelectMapComponent {
    /**
     * These providers reach AppComponent only on get(), which first happens when
     * restaurantSelectMapModel is resolved. LocationModel, NewRestaurantRepository and
     * ResourceManager are read both here for the model and directly in the map presenter's
     * injection.
     */
    private Provider<LocationModel> locationModel;
    private Provider<NewRestaurantRepository> newRestaurantRepository;
    private Provider<PersistenceManager> persistenceManager;
    private Provider<ResourceManager> resourceManager;
    private Provider<RestaurantCatalogRepository> restaurantCatalogRepository;
    /**
     * Memoized: the first get() runs the module factory and later calls return the same model for
     * the life of this component.
     */
    private Provider<RestaurantSelectMapModel> restaurantSelectMapModel;
    /**
     * Assigned at the end of initialize and read by both inject methods.
     */
    private AppComponent appComponent;

    /**
     * Private, so only build(), after checking AppComponent, can create a component.
     */
    private DaggerRestaurantSelectMapComponent(RestaurantSelectMapComponentBuilder builder) {
        initialize(builder);
    }

    public static RestaurantSelectMapComponentBuilder builder() {
        return new RestaurantSelectMapComponentBuilder();
    }

    /**
     * The providers are assigned before the factory call because create() captures their current
     * values; assigning them afterwards would hand null providers to the factory. No getter runs
     * yet, since each wrapper only stores the AppComponent reference.
     */
    private void initialize(final RestaurantSelectMapComponentBuilder builder) {
        this.locationModel = new ru_welnonix_di_component_AppComponent_locationModel(builder.appComponent);
        this.newRestaurantRepository = new ru_welnonix_di_component_AppComponent_newRestaurantRepository(builder.appComponent);
        this.persistenceManager = new ru_welnonix_di_component_AppComponent_persistenceManager(builder.appComponent);
        this.resourceManager = new ru_welnonix_di_component_AppComponent_resourceManager(builder.appComponent);
        this.restaurantCatalogRepository = new ru_welnonix_di_component_AppComponent_restaurantCatalogRepository(builder.appComponent);
        // DoubleCheck runs the factory at most once, even under concurrent get() calls; the module
        // argument is the default that build() created.
        this.restaurantSelectMapModel =
                DoubleCheck.provider(
                        RestaurantSelectMapModule_GetRestaurantSelectMapModelInstanceFactory.create(
                                builder.restaurantSelectMapModule,
                                locationModel,
                                newRestaurantRepository,
                                persistenceManager,
                                resourceManager,
                                restaurantCatalogRepository));
        this.appComponent = builder.appComponent;
    }

    /**
     * Fills an existing presenter in place and returns nothing.
     */
    @Override
    public void inject(RestaurantSelectMapPresenter restaurantSelectMapPresenter) {
        injectRestaurantSelectMapPresenter(restaurantSelectMapPresenter);
    }

    /**
     * Sets nine fields in order: the cached model first, then eight AppComponent getters. A null
     * from any getter throws a NullPointerException with the message and leaves the later fields
     * unset.
     */
    private RestaurantSelectMapPresenter injectRestaurantSelectMapPresenter(RestaurantSelectMapPresenter instance) {
        // On the first call for this component, this builds the model and pulls location,
        // restaurant, persistence, resource and catalog dependencies from AppComponent.
        RestaurantSelectMapPresenter_MembersInjector.injectRestaurantSelectMapModel(instance, restaurantSelectMapModel.get());
        ResourceManager resourceManager = appComponent.getResourceManager();
        Preconditions.checkNotNull(resourceManager, "Cannot return null from a non-@Nullable component method");
        RestaurantSelectMapPresenter_MembersInjector.injectResourceManager(instance, resourceManager);
        AppErrorHandler appErrorHandler = appComponent.getErrorHandler();
        Preconditions.checkNotNull(appErrorHandler, "Cannot return null from a non-@Nullable component method");
        RestaurantSelectMapPresenter_MembersInjector.injectErrorHandler(instance, appErrorHandler);
        IAnalyticsCommander analyticsCommander = appComponent.getAnalyticsCommander();
        Preconditions.checkNotNull(analyticsCommander, "Cannot return null from a non-@Nullable component method");
        RestaurantSelectMapPresenter_MembersInjector.injectAnalytics(instance, analyticsCommander);
        LocationModel locationModel = appComponent.getLocationModel();
        Preconditions.checkNotNull(locationModel, "Cannot return null from a non-@Nullable component method");
        RestaurantSelectMapPresenter_MembersInjector.injectLocationModel(instance, locationModel);
        // MenuDeliveryInteractor is fetched here only; the model factory does not receive it.
        MenuDeliveryInteractor menuDeliveryInteractor = appComponent.getMenuDeliveryInteractor();
        Preconditions.checkNotNull(menuDeliveryInteractor, "Cannot return null from a non-@Nullable component method");
        RestaurantSelectMapPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, menuDeliveryInteractor);
        PrefsRepository prefsRepository = appComponent.getPrefsRepository();
        Preconditions.checkNotNull(prefsRepository, "Cannot return null from a non-@Nullable component method");
        RestaurantSelectMapPresenter_MembersInjector.injectPrefsRepository(instance, prefsRepository);
        NewRestaurantRepository newRestaurantRepository = appComponent.getNewRestaurantRepository();
        Preconditions.checkNotNull(newRestaurantRepository, "Cannot return null from a non-@Nullable component method");
        RestaurantSelectMapPresenter_MembersInjector.injectNewRestaurantRepository(instance, newRestaurantRepository);
        NewMenuManager newMenuManager = appComponent.getNewMenuManager();
        Preconditions.checkNotNull(newMenuManager, "Cannot return null from a non-@Nullable component method");
        RestaurantSelectMapPresenter_MembersInjector.injectNewMenuManager(instance, newMenuManager);
        return instance;
    }

    /**
     * Fills the filter presenter in place; no value is returned.
     */
    @Override
    public void inject(RestaurantFilterPresenter restaurantFilterPresenter) {
        injectRestaurantFilterPresenter(restaurantFilterPresenter);
    }

    /**
     * Never reads restaurantSelectMapModel, so a component used only for filter presenters never
     * builds the model. It sets two fields, each null-checked.
     */
    private RestaurantFilterPresenter injectRestaurantFilterPresenter(RestaurantFilterPresenter instance) {
        PrefsRepository prefsRepository = appComponent.getPrefsRepository();
        Preconditions.checkNotNull(prefsRepository, "Cannot return null from a non-@Nullable component method");
        RestaurantFilterPresenter_MembersInjector.injectPrefsRepository(instance, prefsRepository);
        IAnalyticsCommander analyticsCommander = appComponent.getAnalyticsCommander();
        Preconditions.checkNotNull(analyticsCommander, "Cannot return null from a non-@Nullable component method");
        RestaurantFilterPresenter_MembersInjector.injectAnalytics(instance, analyticsCommander);
        return instance;
    }

    /**
     * Collects the inputs for one component; initialize reads both fields directly.
     */
    public static final class RestaurantSelectMapComponentBuilder {
        /**
         * No builder method sets this module, so build() always supplies a default
         * RestaurantSelectMapModule.
         */
        private RestaurantSelectMapModule restaurantSelectMapModule;

        private AppComponent appComponent;

        private RestaurantSelectMapComponentBuilder() {
        }

        /**
         * A null argument fails right here with a NullPointerException from checkNotNull; returns
         * this for chaining.
         */
        public RestaurantSelectMapComponentBuilder appComponent(AppComponent builder) {
            this.appComponent = Preconditions.checkNotNull(builder);
            return this;
        }

        /**
         * The default module is created first. A missing AppComponent then throws an
         * IllegalStateException naming its canonical class name, and no component is created.
         */
        public RestaurantSelectMapComponent build() {
            if (restaurantSelectMapModule == null) {
                this.restaurantSelectMapModule = new RestaurantSelectMapModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRestaurantSelectMapComponent(this);
        }
    }

    /**
     * The catalog repository only feeds the model factory; no inject method reads it. Each get()
     * calls the getter again and rejects null with a NullPointerException.
     */
    private static class ru_welnonix_di_component_AppComponent_restaurantCatalogRepository implements Provider<RestaurantCatalogRepository> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_restaurantCatalogRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RestaurantCatalogRepository get() {
            RestaurantCatalogRepository repository = appComponent.getRestaurantCatalogRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return (RestaurantCatalogRepository) repository;
        }
    }

    /**
     * ResourceManager reaches the model through this provider and reaches the map presenter
     * through a separate direct getter call.
     */
    private static class ru_welnonix_di_component_AppComponent_resourceManager implements Provider<ResourceManager> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_resourceManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ResourceManager get() {
            ResourceManager manager = appComponent.getResourceManager();
            Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
            return (ResourceManager) manager;
        }
    }

    /**
     * PersistenceManager is used only by the model factory, on the model's first build.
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
     * Feeds the model factory; the map presenter receives NewRestaurantRepository through its own
     * direct getter call instead.
     */
    private static class ru_welnonix_di_component_AppComponent_newRestaurantRepository implements Provider<NewRestaurantRepository> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_newRestaurantRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NewRestaurantRepository get() {
            NewRestaurantRepository repository = appComponent.getNewRestaurantRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return (NewRestaurantRepository) repository;
        }
    }

    /**
     * Location data reaches the model through this adapter only when
     * restaurantSelectMapModel.get() first runs.
     */
    private static class ru_welnonix_di_component_AppComponent_locationModel implements Provider<LocationModel> {
        private final AppComponent appComponent;

        ru_welnonix_di_component_AppComponent_locationModel(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocationModel get() {
            LocationModel model = appComponent.getLocationModel();
            Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable component method");
            return (LocationModel) model;
        }
    }
}
