/*
 * Fills five dependency fields of a BasketDeliveryGetAdditionalDishPresenter that already exists.
 * The constructor, or the create factory that only forwards to it, keeps one Provider per
 * dependency. injectMembers then asks each provider for a value in a fixed order and writes it
 * straight into the matching field. The static inject methods set one field at a time from a ready
 * value, without any provider.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class BasketDeliveryGetAdditionalDishPresenter_MembersInjector implements MembersInjector<BasketDeliveryGetAdditionalDishPresenter> {
    /**
     * Providers are stored, not resolved, so nothing is fetched until injectMembers runs. A null
     * provider is accepted here and only fails with a NullPointerException at that later call.
     */
    private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<BasketInteractor> basketInteractorProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

    public BasketDeliveryGetAdditionalDishPresenter_MembersInjector(
            Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
            Provider<IAnalyticsCommander> analyticsProvider,
            Provider<BasketInteractor> basketInteractorProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
        this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
        this.analyticsProvider = analyticsProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    }

    /**
     * Arguments pass through in the constructor's order. Because all five types differ, a swapped
     * argument fails to compile rather than landing in the wrong field.
     */
    public static MembersInjector<BasketDeliveryGetAdditionalDishPresenter> create(
            Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
            Provider<IAnalyticsCommander> analyticsProvider,
            Provider<BasketInteractor> basketInteractorProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
        return new BasketDeliveryGetAdditionalDishPresenter_MembersInjector(
                menuDeliveryInteractorProvider,
                analyticsProvider,
                basketInteractorProvider,
                prefsRepositoryProvider,
                newRestaurantRepositoryProvider
        );
    }

    @Override
    public void injectMembers(BasketDeliveryGetAdditionalDishPresenter instance) {
        // Fields are assigned one by one. If a provider's get throws, the fields above it keep
        // their new values and the ones below keep what they held. The presenter fields must be
        // visible to this package, or these assignments stop compiling.
        instance.menuDeliveryInteractor = menuDeliveryInteractorProvider.get();

        instance.analytics = analyticsProvider.get();
        instance.basketInteractor = basketInteractorProvider.get();
        instance.prefsRepository = prefsRepositoryProvider.get();
        // Every call fetches from every provider again, so injecting the same presenter twice
        // replaces all five fields with whatever the providers return at that time.
        instance.newRestaurantRepository = newRestaurantRepositoryProvider.get();
    }

    /**
     * Writes the same field that injectMembers sets, so a later injectMembers call overwrites a
     * value placed here.
     */
    public static void injectMenuDeliveryInteractor(BasketDeliveryGetAdditionalDishPresenter instance, MenuDeliveryInteractor menuDeliveryInteractor) {
        instance.menuDeliveryInteractor = menuDeliveryInteractor;
    }

    public static void injectAnalytics(BasketDeliveryGetAdditionalDishPresenter instance, IAnalyticsCommander analytics) {
        instance.analytics = analytics;
    }

    public static void injectBasketInteractor(BasketDeliveryGetAdditionalDishPresenter instance, BasketInteractor basketInteractor) {
        instance.basketInteractor = basketInteractor;
    }

    public static void injectPrefsRepository(BasketDeliveryGetAdditionalDishPresenter instance, PrefsRepository prefsRepository) {
        instance.prefsRepository = prefsRepository;
    }

    public static void injectNewRestaurantRepository(BasketDeliveryGetAdditionalDishPresenter instance, NewRestaurantRepository newRestaurantRepository) {
        instance.newRestaurantRepository = newRestaurantRepository;
    }

}
