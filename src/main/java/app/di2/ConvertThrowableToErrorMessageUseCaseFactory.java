/*
 * Provides ConvertThrowableToErrorMessageUseCase by giving an ExceptionMessageMapper to
 * ApiModule.provideErrorMessageConverter; IncludedBinding takes this use case as the first
 * dependency of the menu update use case.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.message.ConvertThrowableToErrorMessageUseCase;
import ru.welnonix.common.error.handler.ExceptionMessageMapper;

public abstract class ConvertThrowableToErrorMessageUseCaseFactory implements InstanceProvider {

    public static ConvertThrowableToErrorMessageUseCase provideErrorHandlerComponent(ApiModule module,
            ExceptionMessageMapper dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideErrorMessageConverter(dependency));
    }
}
