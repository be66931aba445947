/*
 * Creates SetOrderTypeChangedInSessionUseCase from MenuRepository through
 * MenuModule.provideSetOrderTypeChangedUseCase, while RequestMenuUpdateUseCaseFactory calls the
 * similarly named provideSetOrderTypeChangedUseCaseImpl instead.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import menu.SetOrderTypeChangedInSessionUseCase;
import app.repository.MenuRepository;

public abstract class SetOrderTypeChangedInSessionUseCaseFactory implements InstanceProvider {

    public static SetOrderTypeChangedInSessionUseCase provideOrderDetailsComponent(MenuModule module, MenuRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideSetOrderTypeChangedUseCase(dependency));
    }
}
