package app.di2;

import app.menu.IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase;
import app.repository.MenuRepository;

public abstract class ProvideRequestStateModule implements u3.b_2 {
    /**
     * Returns the last-order-or-deeplink check, built by provideRequestMenuUpdateUseCase from the
     * menu repository.
     */
    public static IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase provideRequestState(MenuModule menuModule, MenuRepository menuRepository) {
        return (IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase) u3.e_2.d(menuModule.provideRequestMenuUpdateUseCase(menuRepository));
    }
}
