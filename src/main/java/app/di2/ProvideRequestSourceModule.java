package app.di2;

import app.menu.usecase.IsOrderTypeSetUseCaseImpl;
import app.menu.IsOrderTypeSetUseCase;

public abstract class ProvideRequestSourceModule implements u3.b_2 {
    /**
     * Binds the concrete Impl to the IsOrderTypeSetUseCase interface through the menu module's
     * bindMenuUpdateUseCase.
     */
    public static IsOrderTypeSetUseCase provideRequestSource(MenuModule menuModule, IsOrderTypeSetUseCaseImpl isOrderTypeSetUseCaseImpl) {
        return (IsOrderTypeSetUseCase) u3.e_2.d(menuModule.bindMenuUpdateUseCase(isOrderTypeSetUseCaseImpl));
    }
}
