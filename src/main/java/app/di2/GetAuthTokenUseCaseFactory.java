/*
 * Derives GetAuthTokenUseCase from an AuthSessionInteractor through
 * SessionModule2.provideAuthSessionObserver; this static method is the only member of the abstract
 * class and its only entry point.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.feature.interactor.AuthSessionInteractor;
import auth.GetAuthTokenUseCase;

public abstract class GetAuthTokenUseCaseFactory implements InstanceProvider {

    public static GetAuthTokenUseCase provideSessionUseCase(SessionModule2 module,
                                                       AuthSessionInteractor dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideAuthSessionObserver(dependency));
    }
}
