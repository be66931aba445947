/*
 * Produces IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase by passing the MenuRepository to
 * MenuModule.provideRequestMenuUpdateUseCase. checkNotNullFromProvides throws NullPointerException
 * on null, and the value is then cast.
 */
package app.di2;

import menu.IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase;
import app.repository.MenuRepository;

public abstract class ProvideRequestStateModule implements dagger.internal.Factory {
    public static IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase provideRequestState(MenuModule menuModule, MenuRepository menuRepository) {
        return (IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideRequestMenuUpdateUseCase(menuRepository));
    }
}
