/*
 * Fills LocationControlPresenter's four injectable fields from Dagger providers. injectMembers
 * reads each provider with get() and passes the value to a static setter that writes the
 * presenter's package-visible field directly.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class LocationControlPresenter_MembersInjector implements MembersInjector<LocationControlPresenter> {
    /**
     * Declared in a different order from the presenter's fields. Each provider feeds exactly one
     * field, so the order only affects which get() runs first.
     */
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<LocationModel> locationModelProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;

    /**
     * All four parameter types differ, so a wrong argument order fails to compile. create must
     * keep the same list.
     */
    public LocationControlPresenter_MembersInjector(Provider<PrefsRepository> prefsRepositoryProvider, Provider<LocationModel> locationModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<IAnalyticsCommander> analyticsProvider) {
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.locationModelProvider = locationModelProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<LocationControlPresenter> create(Provider<PrefsRepository> prefsRepositoryProvider, Provider<LocationModel> locationModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<IAnalyticsCommander> analyticsProvider) {
        return new LocationControlPresenter_MembersInjector(prefsRepositoryProvider, locationModelProvider, resourceManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(LocationControlPresenter locationControlPresenter) {
        // If a get() throws, the fields after it stay null. That matters because the presenter's
        // methods use all four fields without null checks.
        injectPrefsRepository(locationControlPresenter, this.prefsRepositoryProvider.get());
        injectLocationModel(locationControlPresenter, this.locationModelProvider.get());
        injectResourceManager(locationControlPresenter, this.resourceManagerProvider.get());
        injectAnalytics(locationControlPresenter, this.analyticsProvider.get());
    }

    /**
     * These setters only assign, so null is stored as given. They let a caller set one field
     * without building the injector.
     */
    public static void injectPrefsRepository(LocationControlPresenter locationControlPresenter, PrefsRepository prefsRepository) {
        locationControlPresenter.prefsRepository = prefsRepository;
    }

    public static void injectLocationModel(LocationControlPresenter locationControlPresenter, LocationModel locationModel) {
        locationControlPresenter.locationModel = locationModel;
    }

    public static void injectResourceManager(LocationControlPresenter locationControlPresenter, ResourceManager resourceManager) {
        locationControlPresenter.resourceManager = resourceManager;
    }

    public static void injectAnalytics(LocationControlPresenter locationControlPresenter, IAnalyticsCommander iAnalyticsCommander) {
        locationControlPresenter.analytics = iAnalyticsCommander;
    }
}
