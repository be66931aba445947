/*
 * Supplies a HasOrderTypeChangedInSessionUseCase, obtained from
 * MenuModule.provideSetMenuUpdateInProgressUseCase with the MenuRepository.
 */
package app.di2;

import repository.MenuRepository;
import menu.HasOrderTypeChangedInSessionUseCase;

public abstract class CheckoutInfoProvider implements dagger.internal.Factory {
    public static HasOrderTypeChangedInSessionUseCase provideCheckoutInfo(MenuModule menuModule, MenuRepository menuRepository) {
        // Rejects a null result with NullPointerException before it can be injected.
        return (HasOrderTypeChangedInSessionUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideSetMenuUpdateInProgressUseCase(menuRepository));
    }
}
