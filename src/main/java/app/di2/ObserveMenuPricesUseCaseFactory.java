/*
 * Creates ObserveMenuPricesUseCase over MenuRepository through
 * MenuModule.provideObserveMenuPricesUseCase; several other MenuModule factories here build their
 * use cases from the same repository type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import menu.ObserveMenuPricesUseCase;
import app.repository.MenuRepository;

public abstract class ObserveMenuPricesUseCaseFactory implements InstanceProvider {

    public static ObserveMenuPricesUseCase provideOrderRepositoryComponent(
            MenuModule module,
            MenuRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideObserveMenuPricesUseCase(dependency));
    }
}
