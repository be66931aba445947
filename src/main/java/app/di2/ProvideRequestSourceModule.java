/*
 * Turns the IsOrderTypeSetUseCaseImpl into an IsOrderTypeSetUseCase via
 * MenuModule.bindMenuUpdateUseCase. A null result throws NullPointerException rather than being
 * injected.
 */
package app.di2;

import app.menu.usecase.IsOrderTypeSetUseCaseImpl;
import menu.IsOrderTypeSetUseCase;

public abstract class ProvideRequestSourceModule implements dagger.internal.Factory {
    public static IsOrderTypeSetUseCase provideRequestSource(MenuModule menuModule, IsOrderTypeSetUseCaseImpl isOrderTypeSetUseCaseImpl) {
        return (IsOrderTypeSetUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.bindMenuUpdateUseCase(isOrderTypeSetUseCaseImpl));
    }
}
