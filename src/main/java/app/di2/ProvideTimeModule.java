/*
 * Produces IsMenuPricesUpToDateUseCase from MenuModule, given the MenuRepository.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, and the value
 * is then cast.
 */
package app.di2;

import app.menu.IsMenuPricesUpToDateUseCase;
import app.repository.MenuRepository;

public abstract class ProvideTimeModule implements dagger.internal.Factory {
    public static IsMenuPricesUpToDateUseCase provideTime(MenuModule menuModule, MenuRepository menuRepository) {
        return (IsMenuPricesUpToDateUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideIsMenuPricesUpToDateUseCase(menuRepository));
    }
}
