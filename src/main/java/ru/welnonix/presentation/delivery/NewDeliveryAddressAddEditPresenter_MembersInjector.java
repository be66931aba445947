/*
 * Sets the dependency fields of an already created add/edit delivery address presenter using
 * Dagger's members-injection contract. The constructor and create store eleven Provider objects;
 * injectMembers later pulls one value from each provider and assigns it to the matching presenter
 * field through the static inject methods. A provider may return a new or a shared instance
 * depending on how its binding is scoped. Presenter code can therefore use these fields only after
 * injectMembers has run on that instance.
 */
package ru.welnonix.presentation.delivery;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.address.AddDeliveryAddressInteractor;
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.mapper.UserAddressMapper;

/**
 * Holds only providers, not dependency values, so each injectMembers call asks every provider
 * again.
 */
public final class NewDeliveryAddressAddEditPresenter_MembersInjector  implements MembersInjector<NewDeliveryAddressAddEditPresenter> {
    /**
     * Field order differs from the constructor's parameter order; the assignments pair fields with
     * parameters by name, not by position.
     */
    private final Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider;
    private final Provider<AddDeliveryAddressInteractor> addAddressInteractorProvider;
    private final Provider<DeliveryAddressSuggestionInteractor> suggestionInteractorProvider;
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<LocationModel> locationInteractorProvider;
    private final Provider<UserAddressMapper> addressMapperProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<NewRestaurantRepository> restaurantRepositoryProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Parameters are taken in this order, with the mapper before the error handler; create uses
     * the same order. The types all differ, so a swapped argument fails to compile instead of
     * injecting the wrong object.
     */
    public NewDeliveryAddressAddEditPresenter_MembersInjector(
            Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider,
            Provider<AddDeliveryAddressInteractor> addAddressInteractorProvider,
            Provider<DeliveryAddressSuggestionInteractor> suggestionInteractorProvider,
            Provider<UserAddressMapper> addressMapperProvider,
            Provider<AppErrorHandler> errorHandlerProvider,
            Provider<LocationModel> locationInteractorProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<NewRestaurantRepository> restaurantRepositoryProvider,
            Provider<IAnalyticsCommander> analyticsProvider,
            Provider<UserRepository> userRepositoryProvider
    ) {
        this.deliveryAddressInteractorProvider = deliveryAddressInteractorProvider;
        this.addAddressInteractorProvider = addAddressInteractorProvider;
        this.suggestionInteractorProvider = suggestionInteractorProvider;
        this.addressMapperProvider = addressMapperProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.locationInteractorProvider = locationInteractorProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.restaurantRepositoryProvider = restaurantRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public void injectMembers(NewDeliveryAddressAddEditPresenter instance) {
        // Assignments run in parameter order; no field depends on another, so the order does not
        // affect the result.
        injectDeliveryAddressInteractor(instance, deliveryAddressInteractorProvider.get());
        injectAddAddressInteractor(instance, addAddressInteractorProvider.get());
        injectSuggestionInteractor(instance, suggestionInteractorProvider.get());
        injectAddressMapper(instance, addressMapperProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectLocationInteractor(instance, locationInteractorProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectPrefsRepository(instance, prefsRepositoryProvider.get());
        injectRestaurantRepository(instance, restaurantRepositoryProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        // After this last assignment, all eleven fields on the instance are filled.
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * Static factory that returns the interface type; it takes the same eleven providers in the
     * same order as the constructor and adds no logic of its own.
     */
    public static MembersInjector<NewDeliveryAddressAddEditPresenter> create(
            Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider,
            Provider<AddDeliveryAddressInteractor> addAddressInteractorProvider,
            Provider<DeliveryAddressSuggestionInteractor> suggestionInteractorProvider,
            Provider<UserAddressMapper> addressMapperProvider,
            Provider<AppErrorHandler> errorHandlerProvider,
            Provider<LocationModel> locationInteractorProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<NewRestaurantRepository> restaurantRepositoryProvider,
            Provider<IAnalyticsCommander> analyticsProvider,
            Provider<UserRepository> userRepositoryProvider
    ) {
        return new NewDeliveryAddressAddEditPresenter_MembersInjector(
                deliveryAddressInteractorProvider,
                addAddressInteractorProvider,
                suggestionInteractorProvider,
                addressMapperProvider,
                errorHandlerProvider,
                locationInteractorProvider,
                resourceManagerProvider,
                prefsRepositoryProvider,
                restaurantRepositoryProvider,
                analyticsProvider,
                userRepositoryProvider
        );
    }

    /**
     * Static so it can also be called with a value that did not come from a provider. The target
     * field is assigned directly, so it must stay visible to this package and must not be private
     * or final.
     */
    public static void injectDeliveryAddressInteractor(NewDeliveryAddressAddEditPresenter instance, DeliveryAddressInteractor deliveryAddressInteractor) {
        instance.deliveryAddressInteractor = deliveryAddressInteractor;
    }

    public static void injectAddAddressInteractor(NewDeliveryAddressAddEditPresenter instance, AddDeliveryAddressInteractor addAddressInteractor) {
        instance.addAddressInteractor = addAddressInteractor;
    }

    public static void injectSuggestionInteractor(NewDeliveryAddressAddEditPresenter instance, DeliveryAddressSuggestionInteractor suggestionInteractor) {
        instance.suggestionInteractor = suggestionInteractor;
    }

    public static void injectAddressMapper(NewDeliveryAddressAddEditPresenter instance, UserAddressMapper addressMapper) {
        instance.addressMapper = addressMapper;
    }

    public static void injectErrorHandler(NewDeliveryAddressAddEditPresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * The LocationModel value is stored in a field named locationInteractor; the name and the type
     * differ, but the assignment uses only the type.
     */
    public static void injectLocationInteractor(NewDeliveryAddressAddEditPresenter instance, LocationModel locationInteractor) {
        instance.locationInteractor = locationInteractor;
    }

    public static void injectResourceManager(NewDeliveryAddressAddEditPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectPrefsRepository(NewDeliveryAddressAddEditPresenter instance, PrefsRepository prefsRepository) {
        instance.prefsRepository = prefsRepository;
    }

    /**
     * The concrete repository class is injected here, not an interface, so the binding must supply
     * that exact type.
     */
    public static void injectRestaurantRepository(NewDeliveryAddressAddEditPresenter instance, NewRestaurantRepository restaurantRepository) {
        instance.restaurantRepository = restaurantRepository;
    }

    public static void injectAnalytics(NewDeliveryAddressAddEditPresenter instance, IAnalyticsCommander analytics) {
        instance.analytics = analytics;
    }

    /**
     * Like the other inject methods, this overwrites any value already in the field when injection
     * runs again.
     */
    public static void injectUserRepository(NewDeliveryAddressAddEditPresenter instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
