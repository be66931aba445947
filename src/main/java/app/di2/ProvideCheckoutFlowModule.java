/*
 * Builds the AppLifecycleInteractor from fourteen dependencies and passes them all to
 * MenuModule.provideCurrentOrderUseCase. They cover cart addresses, location and its permission,
 * the current order type and restaurant, address autofill, the session order-type flag, menu
 * update requests, observation and errors, the offers filter, and favourite dish updates.
 */
package app.di2;

import app.interactor.CartAddressesInteractor;
import app.offers.OffersFilterCompletable;
import app.favorites.RequestFavoriteDishesUpdateUseCase;
import app.lifecycle.AppLifecycleInteractor;
import restaurant.GetCurrentRestaurantUseCase;
import restaurant.ObserveCurrentRestaurantUseCase;
import permission.HasLocationPermissionUseCase;
import menu.MenuUpdateUseCase;
import menu.ObserveMenuErrorsUseCase;
import menu.ObserveMenuUpdateRequestUseCase;
import app.menu.RequestMenuUpdateUseCase;
import menu.SetOrderTypeChangedInSessionUseCase;
import repository.LocationInteractor;
import app.ordertype.NeedAutofillOrderAddressUseCase;
import ordertype.ObserveCurrentOrderTypeUseCase;

public abstract class ProvideCheckoutFlowModule implements dagger.internal.Factory {
    /**
     * Adding or removing a dependency means changing this signature and the call below together,
     * keeping the order the call already uses.
     */
    public static AppLifecycleInteractor provideCheckoutFlow(MenuModule menuModule, CartAddressesInteractor cartAddressesInteractor, LocationInteractor locationInteractor, ObserveCurrentOrderTypeUseCase observeCurrentOrderTypeUseCase, ObserveCurrentRestaurantUseCase observeCurrentRestaurantUseCase, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase, NeedAutofillOrderAddressUseCase needAutofillOrderAddressUseCase, HasLocationPermissionUseCase hasLocationPermissionUseCase, SetOrderTypeChangedInSessionUseCase setOrderTypeChangedInSessionUseCase, RequestMenuUpdateUseCase requestMenuUpdateUseCase, ObserveMenuUpdateRequestUseCase observeMenuUpdateRequestUseCase, OffersFilterCompletable offersFilterCompletable, RequestFavoriteDishesUpdateUseCase requestFavoriteDishesUpdateUseCase, MenuUpdateUseCase menuUpdateUseCase, ObserveMenuErrorsUseCase observeMenuErrorsUseCase) {
        // The arguments are forwarded in the order they arrive. Only the returned interactor is
        // null-checked, so a null dependency is not caught here.
        return (AppLifecycleInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideCurrentOrderUseCase(cartAddressesInteractor, locationInteractor, observeCurrentOrderTypeUseCase, observeCurrentRestaurantUseCase, getCurrentRestaurantUseCase, needAutofillOrderAddressUseCase, hasLocationPermissionUseCase, setOrderTypeChangedInSessionUseCase, requestMenuUpdateUseCase, observeMenuUpdateRequestUseCase, offersFilterCompletable, requestFavoriteDishesUpdateUseCase, menuUpdateUseCase, observeMenuErrorsUseCase));
    }
}
