/*
 * Creates SetMenuUpdateInProgressUseCase over MenuRepository with
 * MenuModule.provideSetMenuUpdateInProgressUseCaseAlt; IncludedBinding passes this type as
 * dependency7 of the menu update use case.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import menu.SetMenuUpdateInProgressUseCase;
import app.repository.MenuRepository;

public abstract class SetMenuUpdateInProgressUseCaseFactory implements InstanceProvider {

    public static SetMenuUpdateInProgressUseCase provideOrderStatusComponent(MenuModule module, MenuRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideSetMenuUpdateInProgressUseCaseAlt(dependency));
    }
}
