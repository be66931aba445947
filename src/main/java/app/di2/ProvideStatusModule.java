package app.di2;

import app.menu.IsMenuUpdateInProgressUseCase;
import app.repository.MenuRepository;

public abstract class ProvideStatusModule implements u3.b_2 {
    /**
     * Uses the Impl factory, unlike ProvideRequestModule, which calls
     * provideIsMenuUpdateInProgressUseCase.
     */
    public static IsMenuUpdateInProgressUseCase provideStatus(MenuModule menuModule, MenuRepository menuRepository) {
        return (IsMenuUpdateInProgressUseCase) u3.e_2.d(menuModule.provideIsMenuUpdateInProgressUseCaseImpl(menuRepository));
    }
}
