/*
 * Fills twelve dependency fields of an existing BasketThreeStepActivityPresenter. The constructor
 * stores one Provider per field, and injectMembers later calls get on each and passes the value to
 * a public static setter that writes the field. Like the two step-presenter injectors in this
 * package, it takes Providers for BasketInteractor, ResourceManager, PrefsRepository,
 * NewRestaurantRepository and IAnalyticsCommander. The presenters share those objects only if the
 * bindings behind the Providers return shared instances. The presenter must already be
 * constructed, so its fields are unset until injectMembers has run.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Holds only final Provider references, so the same injector can be applied to any number of
 * presenters.
 */
public final class BasketThreeStepActivityPresenter_MembersInjector implements MembersInjector<BasketThreeStepActivityPresenter> {
    private final Provider<IAnalyticsCommander> analyticsProvider;
    /**
     * Supplies a LocationModel, which the matching setter stores in the presenter field named
     * locationInteractor.
     */
    private final Provider<LocationModel> locationInteractorProvider;
    private final Provider<PaymentCardInteractor> paymentCardInteractorProvider;
    private final Provider<PaymentInteractor> paymentInteractorProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<BasketInteractor> basketInteractorProvider;
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;
    private final Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;

    /**
     * Twelve positional parameters with pairwise distinct Provider types. Generic invariance turns
     * a swapped pair into a compile error.
     */
    public BasketThreeStepActivityPresenter_MembersInjector(Provider<IAnalyticsCommander> analyticsProvider, Provider<LocationModel> locationInteractorProvider, Provider<PaymentCardInteractor> paymentCardInteractorProvider, Provider<PaymentInteractor> paymentInteractorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.locationInteractorProvider = locationInteractorProvider;
        this.paymentCardInteractorProvider = paymentCardInteractorProvider;
        this.paymentInteractorProvider = paymentInteractorProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
        this.deliveryAddressInteractorProvider = deliveryAddressInteractorProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
    }

    /**
     * Forwards its twelve arguments unchanged, in constructor order, and returns the new injector
     * as a MembersInjector.
     */
    public static MembersInjector<BasketThreeStepActivityPresenter> create(Provider<IAnalyticsCommander> analyticsProvider, Provider<LocationModel> locationInteractorProvider, Provider<PaymentCardInteractor> paymentCardInteractorProvider, Provider<PaymentInteractor> paymentInteractorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        return new BasketThreeStepActivityPresenter_MembersInjector(analyticsProvider, locationInteractorProvider, paymentCardInteractorProvider, paymentInteractorProvider, resourceManagerProvider, userRepositoryProvider, prefsRepositoryProvider, basketInteractorProvider, errorHandlerProvider, newRestaurantRepositoryProvider, deliveryAddressInteractorProvider, newMenuManagerProvider);
    }

    /**
     * Each call makes twelve get calls and overwrites twelve fields, so earlier manual setter
     * calls are lost. If one get throws, fields already assigned keep their new values and the
     * remaining fields keep their old ones. Null results are stored as they come, and a null
     * presenter throws a NullPointerException in the first setter.
     */
    @Override
    public void injectMembers(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter) {
        injectAnalytics(basketThreeStepActivityPresenter, this.analyticsProvider.get());
        // The LocationModel value goes into locationInteractor through injectLocationInteractor.
        injectLocationInteractor(basketThreeStepActivityPresenter, this.locationInteractorProvider.get());
        injectPaymentCardInteractor(basketThreeStepActivityPresenter, this.paymentCardInteractorProvider.get());
        injectPaymentInteractor(basketThreeStepActivityPresenter, this.paymentInteractorProvider.get());
        injectResourceManager(basketThreeStepActivityPresenter, this.resourceManagerProvider.get());
        injectUserRepository(basketThreeStepActivityPresenter, this.userRepositoryProvider.get());
        injectPrefsRepository(basketThreeStepActivityPresenter, this.prefsRepositoryProvider.get());
        injectBasketInteractor(basketThreeStepActivityPresenter, this.basketInteractorProvider.get());
        injectErrorHandler(basketThreeStepActivityPresenter, this.errorHandlerProvider.get());
        injectNewRestaurantRepository(basketThreeStepActivityPresenter, this.newRestaurantRepositoryProvider.get());
        injectDeliveryAddressInteractor(basketThreeStepActivityPresenter, this.deliveryAddressInteractorProvider.get());
        injectNewMenuManager(basketThreeStepActivityPresenter, this.newMenuManagerProvider.get());
    }

    /**
     * Assigns the field directly, so the field must not be private and this class must stay in the
     * presenter's package. The method does no null check.
     */
    public static void injectAnalytics(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, IAnalyticsCommander iAnalyticsCommander) {
        basketThreeStepActivityPresenter.analytics = iAnalyticsCommander;
    }

    /**
     * The parameter is a LocationModel even though the target field is called locationInteractor,
     * so callers must pass a LocationModel.
     */
    public static void injectLocationInteractor(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, LocationModel locationModel) {
        basketThreeStepActivityPresenter.locationInteractor = locationModel;
    }

    public static void injectPaymentCardInteractor(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, PaymentCardInteractor paymentCardInteractor) {
        basketThreeStepActivityPresenter.paymentCardInteractor = paymentCardInteractor;
    }

    public static void injectPaymentInteractor(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, PaymentInteractor paymentInteractor) {
        basketThreeStepActivityPresenter.paymentInteractor = paymentInteractor;
    }

    public static void injectResourceManager(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, ResourceManager resourceManager) {
        basketThreeStepActivityPresenter.resourceManager = resourceManager;
    }

    /**
     * Stores a UserRepository, which neither step presenter above receives.
     */
    public static void injectUserRepository(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, UserRepository userRepository) {
        basketThreeStepActivityPresenter.userRepository = userRepository;
    }

    public static void injectPrefsRepository(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, PrefsRepository prefsRepository) {
        basketThreeStepActivityPresenter.prefsRepository = prefsRepository;
    }

    public static void injectBasketInteractor(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, BasketInteractor basketInteractor) {
        basketThreeStepActivityPresenter.basketInteractor = basketInteractor;
    }

    public static void injectErrorHandler(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, AppErrorHandler appErrorHandler) {
        basketThreeStepActivityPresenter.errorHandler = appErrorHandler;
    }

    public static void injectNewRestaurantRepository(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, NewRestaurantRepository newRestaurantRepository) {
        basketThreeStepActivityPresenter.newRestaurantRepository = newRestaurantRepository;
    }

    public static void injectDeliveryAddressInteractor(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, DeliveryAddressInteractor deliveryAddressInteractor) {
        basketThreeStepActivityPresenter.deliveryAddressInteractor = deliveryAddressInteractor;
    }

    /**
     * Last setter, matching the final call in injectMembers. A new dependency needs its own
     * Provider field, constructor and create parameter at the same position, a setter, and a call
     * there.
     */
    public static void injectNewMenuManager(BasketThreeStepActivityPresenter basketThreeStepActivityPresenter, NewMenuManager newMenuManager) {
        basketThreeStepActivityPresenter.newMenuManager = newMenuManager;
    }
}
