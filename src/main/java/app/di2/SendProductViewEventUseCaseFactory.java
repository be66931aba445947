/*
 * Turns a SendProductViewUseCaseImpl into the SendProductViewEventUseCase callers receive, with
 * MenuModule.bindRequestMenuUpdateUseCase, and returns it after
 * ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.menu.interactor.SendProductViewEventUseCase;
import app.menu.usecase.SendProductViewUseCaseImpl;

public abstract class SendProductViewEventUseCaseFactory implements InstanceProvider {

    public static SendProductViewEventUseCase provideOrderComponent(
            MenuModule module,
            SendProductViewUseCaseImpl dependency) {
        return ProvisionChecks.checkProvidesResult(module.bindRequestMenuUpdateUseCase(dependency));
    }
}
