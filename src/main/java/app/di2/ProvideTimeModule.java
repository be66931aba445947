package app.di2;

import app.menu.IsMenuPricesUpToDateUseCase;
import app.repository.MenuRepository;

public abstract class ProvideTimeModule implements u3.b_2 {
    /**
     * The price freshness use case is built by the menu module from the menu repository.
     */
    public static IsMenuPricesUpToDateUseCase provideTime(MenuModule menuModule, MenuRepository menuRepository) {
        return (IsMenuPricesUpToDateUseCase) u3.e_2.d(menuModule.provideIsMenuPricesUpToDateUseCase(menuRepository));
    }
}
