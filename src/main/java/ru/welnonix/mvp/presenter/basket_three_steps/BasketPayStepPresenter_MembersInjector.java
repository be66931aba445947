/*
 * Fills sixteen dependency fields of an existing BasketPayStepPresenter from Providers. The
 * constructor and create only store the Providers. injectMembers resolves each one with get, in
 * the fixed order of its body, and hands every value to a public static setter that writes one
 * presenter field. Each field has its own Provider here, unlike the order-step injector, where one
 * Provider fills two fields. Because nothing is cached, each call to injectMembers fetches all
 * sixteen values again and overwrites whatever the fields held before.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import samsungpay.PaymentSettings;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.GeofencesModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.error.handler.YandexKassaErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * One instance can serve many presenters, since its only state is the final Provider references
 * set at construction.
 */
public final class BasketPayStepPresenter_MembersInjector implements MembersInjector<BasketPayStepPresenter> {
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<YandexKassaErrorHandler> yandexKassaErrorHandlerProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<PaymentInteractor> paymentInteractorProvider;
    /**
     * Supplies a PaymentSettings, and that value is stored in the presenter field named
     * paymentStatusInteractor. That field's declared type must therefore accept a PaymentSettings.
     */
    private final Provider<PaymentSettings> paymentStatusInteractorProvider;
    private final Provider<BasketInteractor> basketInteractorProvider;
    /**
     * Fills only loyaltyInteractor, because this presenter receives no second loyalty field.
     */
    private final Provider<LoyalityBonusInteractor> loyaltyInteractorProvider;
    private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;
    private final Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<PaymentCardInteractor> paymentCardInteractorProvider;
    private final Provider<UserModel> userModelProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<GeofencesModel> geofencesModelProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;

    /**
     * Sixteen positional parameters, each with a distinct Provider type. Because generics are
     * invariant, passing two of them in swapped order is a compile error rather than a silent
     * mix-up.
     */
    public BasketPayStepPresenter_MembersInjector(Provider<AppErrorHandler> errorHandlerProvider, Provider<YandexKassaErrorHandler> yandexKassaErrorHandlerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<PaymentInteractor> paymentInteractorProvider, Provider<PaymentSettings> paymentStatusInteractorProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<LoyalityBonusInteractor> loyaltyInteractorProvider, Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider, Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<PaymentCardInteractor> paymentCardInteractorProvider, Provider<UserModel> userModelProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<GeofencesModel> geofencesModelProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.yandexKassaErrorHandlerProvider = yandexKassaErrorHandlerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.paymentInteractorProvider = paymentInteractorProvider;
        this.paymentStatusInteractorProvider = paymentStatusInteractorProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.loyaltyInteractorProvider = loyaltyInteractorProvider;
        this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
        this.deliveryAddressInteractorProvider = deliveryAddressInteractorProvider;
        this.analyticsProvider = analyticsProvider;
        this.paymentCardInteractorProvider = paymentCardInteractorProvider;
        this.userModelProvider = userModelProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.geofencesModelProvider = geofencesModelProvider;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
    }

    /**
     * Static factory that forwards all sixteen Providers, in the constructor's order, and returns
     * the result typed as MembersInjector.
     */
    public static MembersInjector<BasketPayStepPresenter> create(Provider<AppErrorHandler> errorHandlerProvider, Provider<YandexKassaErrorHandler> yandexKassaErrorHandlerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<PaymentInteractor> paymentInteractorProvider, Provider<PaymentSettings> paymentStatusInteractorProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<LoyalityBonusInteractor> loyaltyInteractorProvider, Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider, Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<PaymentCardInteractor> paymentCardInteractorProvider, Provider<UserModel> userModelProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<GeofencesModel> geofencesModelProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        return new BasketPayStepPresenter_MembersInjector(errorHandlerProvider, yandexKassaErrorHandlerProvider, resourceManagerProvider, paymentInteractorProvider, paymentStatusInteractorProvider, basketInteractorProvider, loyaltyInteractorProvider, menuDeliveryInteractorProvider, deliveryAddressInteractorProvider, analyticsProvider, paymentCardInteractorProvider, userModelProvider, prefsRepositoryProvider, geofencesModelProvider, newRestaurantRepositoryProvider, newMenuManagerProvider);
    }

    /**
     * Running this on a presenter whose fields were set by hand through the setters replaces those
     * values with fresh Provider results. Running it twice on the same presenter resolves
     * everything again. Whether the second pass yields new objects or the same ones depends on how
     * each binding is scoped.
     */
    @Override
    public void injectMembers(BasketPayStepPresenter basketPayStepPresenter) {
        // The two error handlers are resolved first. Order matters only when a get throws: every
        // field set before that point keeps its new value, and every field after it keeps its old
        // one.
        injectErrorHandler(basketPayStepPresenter, this.errorHandlerProvider.get());
        injectYandexKassaErrorHandler(basketPayStepPresenter, this.yandexKassaErrorHandlerProvider.get());
        injectResourceManager(basketPayStepPresenter, this.resourceManagerProvider.get());
        injectPaymentInteractor(basketPayStepPresenter, this.paymentInteractorProvider.get());
        // The PaymentSettings Provider is read here and stored under paymentStatusInteractor by
        // the matching setter.
        injectPaymentStatusInteractor(basketPayStepPresenter, this.paymentStatusInteractorProvider.get());
        injectBasketInteractor(basketPayStepPresenter, this.basketInteractorProvider.get());
        injectLoyaltyInteractor(basketPayStepPresenter, this.loyaltyInteractorProvider.get());
        injectMenuDeliveryInteractor(basketPayStepPresenter, this.menuDeliveryInteractorProvider.get());
        injectDeliveryAddressInteractor(basketPayStepPresenter, this.deliveryAddressInteractorProvider.get());
        injectAnalytics(basketPayStepPresenter, this.analyticsProvider.get());
        injectPaymentCardInteractor(basketPayStepPresenter, this.paymentCardInteractorProvider.get());
        injectUserModel(basketPayStepPresenter, this.userModelProvider.get());
        injectPrefsRepository(basketPayStepPresenter, this.prefsRepositoryProvider.get());
        injectGeofencesModel(basketPayStepPresenter, this.geofencesModelProvider.get());
        injectNewRestaurantRepository(basketPayStepPresenter, this.newRestaurantRepositoryProvider.get());
        // Last of the sixteen injections. A new dependency needs its call added to this sequence,
        // or its field stays at whatever the presenter's own code left there.
        injectNewMenuManager(basketPayStepPresenter, this.newMenuManagerProvider.get());
    }

    /**
     * Writes straight into the presenter field with no null check or copy, so a null argument
     * clears the field. This compiles only while the field is accessible from this package.
     */
    public static void injectErrorHandler(BasketPayStepPresenter basketPayStepPresenter, AppErrorHandler appErrorHandler) {
        basketPayStepPresenter.errorHandler = appErrorHandler;
    }

    public static void injectYandexKassaErrorHandler(BasketPayStepPresenter basketPayStepPresenter, YandexKassaErrorHandler yandexKassaErrorHandler) {
        basketPayStepPresenter.yandexKassaErrorHandler = yandexKassaErrorHandler;
    }

    public static void injectResourceManager(BasketPayStepPresenter basketPayStepPresenter, ResourceManager resourceManager) {
        basketPayStepPresenter.resourceManager = resourceManager;
    }

    public static void injectPaymentInteractor(BasketPayStepPresenter basketPayStepPresenter, PaymentInteractor paymentInteractor) {
        basketPayStepPresenter.paymentInteractor = paymentInteractor;
    }

    /**
     * The parameter is typed PaymentSettings even though the method and field names say
     * interactor. Callers must pass a PaymentSettings.
     */
    public static void injectPaymentStatusInteractor(BasketPayStepPresenter basketPayStepPresenter, PaymentSettings paymentStatusInteractor) {
        basketPayStepPresenter.paymentStatusInteractor = paymentStatusInteractor;
    }

    public static void injectBasketInteractor(BasketPayStepPresenter basketPayStepPresenter, BasketInteractor basketInteractor) {
        basketPayStepPresenter.basketInteractor = basketInteractor;
    }

    /**
     * Takes a LoyalityBonusInteractor and stores it in loyaltyInteractor.
     */
    public static void injectLoyaltyInteractor(BasketPayStepPresenter basketPayStepPresenter, LoyalityBonusInteractor loyalityBonusInteractor) {
        basketPayStepPresenter.loyaltyInteractor = loyalityBonusInteractor;
    }

    public static void injectMenuDeliveryInteractor(BasketPayStepPresenter basketPayStepPresenter, MenuDeliveryInteractor menuDeliveryInteractor) {
        basketPayStepPresenter.menuDeliveryInteractor = menuDeliveryInteractor;
    }

    public static void injectDeliveryAddressInteractor(BasketPayStepPresenter basketPayStepPresenter, DeliveryAddressInteractor deliveryAddressInteractor) {
        basketPayStepPresenter.deliveryAddressInteractor = deliveryAddressInteractor;
    }

    /**
     * Public and static, so code that already holds an analytics object can set this one field
     * without building the injector or any Provider.
     */
    public static void injectAnalytics(BasketPayStepPresenter basketPayStepPresenter, IAnalyticsCommander iAnalyticsCommander) {
        basketPayStepPresenter.analytics = iAnalyticsCommander;
    }

    public static void injectPaymentCardInteractor(BasketPayStepPresenter basketPayStepPresenter, PaymentCardInteractor paymentCardInteractor) {
        basketPayStepPresenter.paymentCardInteractor = paymentCardInteractor;
    }

    public static void injectUserModel(BasketPayStepPresenter basketPayStepPresenter, UserModel userModel) {
        basketPayStepPresenter.userModel = userModel;
    }

    public static void injectPrefsRepository(BasketPayStepPresenter basketPayStepPresenter, PrefsRepository prefsRepository) {
        basketPayStepPresenter.prefsRepository = prefsRepository;
    }

    /**
     * Sets the geofences field directly, and a later injectMembers call on the same presenter
     * overwrites it.
     */
    public static void injectGeofencesModel(BasketPayStepPresenter basketPayStepPresenter, GeofencesModel geofencesModel) {
        basketPayStepPresenter.geofencesModel = geofencesModel;
    }

    public static void injectNewRestaurantRepository(BasketPayStepPresenter basketPayStepPresenter, NewRestaurantRepository newRestaurantRepository) {
        basketPayStepPresenter.newRestaurantRepository = newRestaurantRepository;
    }

    /**
     * Final setter, paired with the last call in injectMembers.
     */
    public static void injectNewMenuManager(BasketPayStepPresenter basketPayStepPresenter, NewMenuManager newMenuManager) {
        basketPayStepPresenter.newMenuManager = newMenuManager;
    }
}
