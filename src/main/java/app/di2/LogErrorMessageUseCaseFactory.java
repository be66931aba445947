/*
 * Returns the LogErrorMessageUseCase made by ApiModule.provideEmptyStateHandler, which takes no
 * arguments, after ProvisionChecks.checkProvidesResult; IncludedBinding consumes this use case
 * type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.message.LogErrorMessageUseCase;

public abstract class LogErrorMessageUseCaseFactory implements InstanceProvider {

    public static LogErrorMessageUseCase provideTaxComponent(ApiModule module) {
        return ProvisionChecks.checkProvidesResult(module.provideEmptyStateHandler());
    }
}
