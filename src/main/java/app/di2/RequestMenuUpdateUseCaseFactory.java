/*
 * Creates RequestMenuUpdateUseCase from MenuRepository through
 * MenuModule.provideSetOrderTypeChangedUseCaseImpl, one of several MenuRepository-based bindings
 * here, and returns the checked result.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.menu.interactor.RequestMenuUpdateUseCase;
import app.repository.MenuRepository;

public abstract class RequestMenuUpdateUseCaseFactory implements InstanceProvider {

    public static RequestMenuUpdateUseCase provideOrderItemComponent(MenuModule module, MenuRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideSetOrderTypeChangedUseCaseImpl(dependency));
    }
}
