/*
 * Assembles the MenuUpdateUseCase from eleven collaborators covering error conversion and logging,
 * dish availability, order type and restaurant selection checks, network state, and the menu
 * update flags.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import menu.AcceptMenuUpdateUseCase;
import menu.CanUpdateMenuUseCase;
import menu.MenuUpdateUseCase;
import menu.SetMenuPricesUpToDateUseCase;
import menu.SetMenuUpdateInProgressUseCase;
import availability.DishAvailabilityUseCase;
import app.message.ConvertThrowableToErrorMessageUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import usecase.IsNetworkConnectedUseCase;
import repository.DishAvailabilityRepository2;
import app.restaurant.usecase.IsRestaurantSelectedUseCase;
import app.message.LogErrorMessageUseCase;

public abstract class IncludedBinding implements InstanceProvider {

    /**
     * SetMenuUpdateInProgressUseCaseFactory and SetMenuPricesUpToDateUseCaseFactory produce two of
     * these input types, and ConvertThrowableToErrorMessageUseCaseFactory and
     * LogErrorMessageUseCaseFactory produce two more.
     */
    public static MenuUpdateUseCase provideOrderSubmitInteractor(MenuModule module, ConvertThrowableToErrorMessageUseCase dependency, LogErrorMessageUseCase dependency2, DishAvailabilityRepository2 dependency3, CanUpdateMenuUseCase dependency4, IsDeliveryOrderTypeSelectedUseCase dependency5, IsRestaurantSelectedUseCase dependency6, SetMenuUpdateInProgressUseCase dependency7, IsNetworkConnectedUseCase dependency8, DishAvailabilityUseCase dependency9, AcceptMenuUpdateUseCase dependency10, SetMenuPricesUpToDateUseCase dependency11) {
        // Forwards dependency through dependency11 unchanged and in order to
        // MenuModule.provideUpdateMenuUseCase, then checks the result.
        return ProvisionChecks.checkProvidesResult(module.provideUpdateMenuUseCase(dependency, dependency2, dependency3, dependency4, dependency5, dependency6, dependency7, dependency8, dependency9, dependency10, dependency11));
    }
}
