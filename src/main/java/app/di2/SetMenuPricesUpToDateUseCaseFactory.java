/*
 * Creates SetMenuPricesUpToDateUseCase over MenuRepository through
 * MenuModule.provideSetMenuPricesUpToDateUseCaseImpl; IncludedBinding takes this use case type as
 * the last input of the menu update use case.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import menu.SetMenuPricesUpToDateUseCase;
import app.repository.MenuRepository;

public abstract class SetMenuPricesUpToDateUseCaseFactory implements InstanceProvider {

    public static SetMenuPricesUpToDateUseCase provideOrderHistoryComponent(
            MenuModule module,
            MenuRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideSetMenuPricesUpToDateUseCaseImpl(dependency));
    }
}
