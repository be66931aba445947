/*
 * Creates AcceptMenuUpdateUseCase through MenuModule from the MenuRepository that ContactsProvider
 * supplies.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import menu.AcceptMenuUpdateUseCase;
import repository.MenuRepository;

public abstract class DeliveryZoneProvider2 implements InstanceProvider {
    public static AcceptMenuUpdateUseCase provide(MenuModule module, MenuRepository repository) {
        // Nothing is cached here, so each call asks the module again.
        return (AcceptMenuUpdateUseCase) Preconditions.checkProvidesResult(module.provideAcceptMenuUpdateUseCase(repository));
    }
}
