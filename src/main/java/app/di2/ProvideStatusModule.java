/*
 * Produces IsMenuUpdateInProgressUseCase by passing the MenuRepository to
 * MenuModule.provideIsMenuUpdateInProgressUseCaseImpl. A null result throws NullPointerException
 * before it can be injected.
 */
package app.di2;

import menu.IsMenuUpdateInProgressUseCase;
import app.repository.MenuRepository;

public abstract class ProvideStatusModule implements dagger.internal.Factory {
    public static IsMenuUpdateInProgressUseCase provideStatus(MenuModule menuModule, MenuRepository menuRepository) {
        return (IsMenuUpdateInProgressUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideIsMenuUpdateInProgressUseCaseImpl(menuRepository));
    }
}
