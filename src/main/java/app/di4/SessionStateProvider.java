/*
 * Builds an IsEnabledCheck from the remote config store via
 * CartUseCaseModule.provideConfigurationUseCase and returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.analytics.RemoteConfigStore;
import app.callbacks2.IsEnabledCheck;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class SessionStateProvider implements InstanceProvider {

    public static IsEnabledCheck provideSessionState(
            final CartUseCaseModule useCaseModule,
            final RemoteConfigStore remoteConfigStore) {

        return Preconditions.checkProvidesResult(
                useCaseModule.provideConfigurationUseCase(remoteConfigStore)
        );
    }
}
