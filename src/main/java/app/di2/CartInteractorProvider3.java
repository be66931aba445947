/*
 * Assembles MainMenuInteractor2 through MenuModule from eight collaborators: the cart interactor,
 * promos, category and availability repositories, the order-type and price-freshness checks, the
 * restaurant-id lookup and a ListProvider.
 */
package app.di2;

import app.callbacks2.ListProvider;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.feature.interactor.MainMenuInteractor2;
import menu.IsMenuPricesUpToDateUseCase;
import promousecase.GetMenuPromosUseCase2;
import repository.DishAvailabilityRepository2;
import repository.DishCategoryRepository2;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;

/**
 * Holds no state, and provide is static, so no instance of this abstract class is needed.
 */
public abstract class CartInteractorProvider3 implements InstanceProvider {
    public static MainMenuInteractor2 provide(MenuModule module, CartInteractor interactor,
            GetMenuPromosUseCase2 menuPromosUseCase, DishCategoryRepository2 dishCategoryRepository,
            DishAvailabilityRepository2 dishAvailabilityRepository,
            IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
            IsMenuPricesUpToDateUseCase isMenuPricesUpToDateUseCase,
            GetRestaurantIdBySelectedOrderTypeUseCase restaurantIdUseCase, ListProvider listProvider) {
        // The eight arguments are passed in exactly the order received, so any change to the
        // module's parameter list must be mirrored here; the checked result is cast to
        // MainMenuInteractor2.
        return (MainMenuInteractor2) Preconditions.checkProvidesResult(
                module.provideMainMenuInteractor(interactor, menuPromosUseCase, dishCategoryRepository,
                        dishAvailabilityRepository, isDeliveryOrderTypeSelectedUseCase, isMenuPricesUpToDateUseCase,
                        restaurantIdUseCase, listProvider));
    }
}
