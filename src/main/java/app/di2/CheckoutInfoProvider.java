package app.di2;

import repository.MenuRepository;
import menu.HasOrderTypeChangedInSessionUseCase;

public abstract class CheckoutInfoProvider implements u3.b_2 {
    public static HasOrderTypeChangedInSessionUseCase provideCheckoutInfo(MenuModule menuModule, MenuRepository menuRepository) {
        // Returns HasOrderTypeChangedInSessionUseCase, built by
        // provideSetMenuUpdateInProgressUseCase from the menu repository.
        return (HasOrderTypeChangedInSessionUseCase) u3.e_2.d(menuModule.provideSetMenuUpdateInProgressUseCase(menuRepository));
    }
}
