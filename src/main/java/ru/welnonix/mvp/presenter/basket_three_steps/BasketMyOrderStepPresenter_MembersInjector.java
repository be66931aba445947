/*
 * Fills the dependency fields of a BasketMyOrderStepPresenter that already exists, using eight
 * Providers. The constructor only stores the Providers, and nothing is resolved until
 * injectMembers runs. That method calls get on each Provider and passes the result to one public
 * static setter per field. One Provider feeds two different fields, so nine fields are set from
 * eight Providers.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.domain.interactor.MainScreenInteractor;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Keeps no state except the Providers, so one instance can inject any number of presenters, and
 * every call asks each Provider again.
 */
public final class BasketMyOrderStepPresenter_MembersInjector implements MembersInjector<BasketMyOrderStepPresenter> {
    private final Provider<BasketInteractor> basketInteractorProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    /**
     * Feeds both the loyaltyInteractor and the loyalityBonusInteractor fields. Its get is called
     * once for each field, so the two fields hold the same object only when the binding behind it
     * hands out a shared instance.
     */
    private final Provider<LoyalityBonusInteractor> loyalityBonusInteractorAndLoyaltyInteractorProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<UserModel> userModelProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;
    private final Provider<MainScreenInteractor> mainScreenInteractorProvider;

    /**
     * Arguments are matched by position, but every parameter has a different Provider type and
     * Java generics are invariant, so swapping two arguments fails to compile instead of crossing
     * fields.
     */
    public BasketMyOrderStepPresenter_MembersInjector(Provider<BasketInteractor> basketInteractorProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<LoyalityBonusInteractor> loyalityBonusInteractorAndLoyaltyInteractorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<UserModel> userModelProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<MainScreenInteractor> mainScreenInteractorProvider) {
        this.basketInteractorProvider = basketInteractorProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.loyalityBonusInteractorAndLoyaltyInteractorProvider = loyalityBonusInteractorAndLoyaltyInteractorProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.userModelProvider = userModelProvider;
        this.analyticsProvider = analyticsProvider;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
        this.mainScreenInteractorProvider = mainScreenInteractorProvider;
    }

    /**
     * Static factory with exactly the constructor's parameter order, returning the instance as the
     * MembersInjector interface.
     */
    public static MembersInjector<BasketMyOrderStepPresenter> create(Provider<BasketInteractor> basketInteractorProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<LoyalityBonusInteractor> loyalityBonusInteractorAndLoyaltyInteractorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<UserModel> userModelProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<MainScreenInteractor> mainScreenInteractorProvider) {
        return new BasketMyOrderStepPresenter_MembersInjector(basketInteractorProvider, prefsRepositoryProvider, loyalityBonusInteractorAndLoyaltyInteractorProvider, resourceManagerProvider, userModelProvider, analyticsProvider, newRestaurantRepositoryProvider, mainScreenInteractorProvider);
    }

    /**
     * The setters do no null checks, so a Provider that returns null leaves that field null. If a
     * get throws partway through, fields set earlier keep their new values and later ones stay
     * unchanged. A null presenter throws a NullPointerException in the first setter.
     */
    @Override
    public void injectMembers(BasketMyOrderStepPresenter basketMyOrderStepPresenter) {
        injectBasketInteractor(basketMyOrderStepPresenter, this.basketInteractorProvider.get());
        injectPrefsRepository(basketMyOrderStepPresenter, this.prefsRepositoryProvider.get());
        // This is the first of two reads of the shared loyalty Provider, and the second read below
        // fills loyalityBonusInteractor.
        injectLoyaltyInteractor(basketMyOrderStepPresenter, this.loyalityBonusInteractorAndLoyaltyInteractorProvider.get());
        injectResourceManager(basketMyOrderStepPresenter, this.resourceManagerProvider.get());
        injectUserModel(basketMyOrderStepPresenter, this.userModelProvider.get());
        injectAnalytics(basketMyOrderStepPresenter, this.analyticsProvider.get());
        injectNewRestaurantRepository(basketMyOrderStepPresenter, this.newRestaurantRepositoryProvider.get());
        injectLoyalityBonusInteractor(basketMyOrderStepPresenter, this.loyalityBonusInteractorAndLoyaltyInteractorProvider.get());
        injectMainScreenInteractor(basketMyOrderStepPresenter, this.mainScreenInteractorProvider.get());
    }

    /**
     * Assigns the field directly, which compiles only because the presenter's field is not private
     * and both classes share a package. Making the field private, or moving either class, breaks
     * every setter here.
     */
    public static void injectBasketInteractor(BasketMyOrderStepPresenter basketMyOrderStepPresenter, BasketInteractor basketInteractor) {
        basketMyOrderStepPresenter.basketInteractor = basketInteractor;
    }

    public static void injectPrefsRepository(BasketMyOrderStepPresenter basketMyOrderStepPresenter, PrefsRepository prefsRepository) {
        basketMyOrderStepPresenter.prefsRepository = prefsRepository;
    }

    public static void injectLoyaltyInteractor(BasketMyOrderStepPresenter basketMyOrderStepPresenter, LoyalityBonusInteractor loyalityBonusInteractor) {
        basketMyOrderStepPresenter.loyaltyInteractor = loyalityBonusInteractor;
    }

    public static void injectResourceManager(BasketMyOrderStepPresenter basketMyOrderStepPresenter, ResourceManager resourceManager) {
        basketMyOrderStepPresenter.resourceManager = resourceManager;
    }

    public static void injectUserModel(BasketMyOrderStepPresenter basketMyOrderStepPresenter, UserModel userModel) {
        basketMyOrderStepPresenter.userModel = userModel;
    }

    public static void injectAnalytics(BasketMyOrderStepPresenter basketMyOrderStepPresenter, IAnalyticsCommander iAnalyticsCommander) {
        basketMyOrderStepPresenter.analytics = iAnalyticsCommander;
    }

    public static void injectNewRestaurantRepository(BasketMyOrderStepPresenter basketMyOrderStepPresenter, NewRestaurantRepository newRestaurantRepository) {
        basketMyOrderStepPresenter.newRestaurantRepository = newRestaurantRepository;
    }

    public static void injectLoyalityBonusInteractor(BasketMyOrderStepPresenter basketMyOrderStepPresenter, LoyalityBonusInteractor loyalityBonusInteractor) {
        basketMyOrderStepPresenter.loyalityBonusInteractor = loyalityBonusInteractor;
    }

    /**
     * To add a dependency, add a Provider field, a constructor and create parameter in the same
     * position, a setter, and a call in injectMembers.
     */
    public static void injectMainScreenInteractor(BasketMyOrderStepPresenter basketMyOrderStepPresenter, MainScreenInteractor mainScreenInteractor) {
        basketMyOrderStepPresenter.mainScreenInteractor = mainScreenInteractor;
    }
}
