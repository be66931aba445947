/*
 * Builds an IsAvailableCheck from the remote config store via
 * CartUseCaseModule.provideConfigurationSettingsUseCase and returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.analytics.RemoteConfigStore;
import app.callbacks2.IsAvailableCheck;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class SessionStoreProvider implements InstanceProvider {

    public static IsAvailableCheck provideSessionStore(
            final CartUseCaseModule useCaseModule,
            final RemoteConfigStore remoteConfigStore) {

        return Preconditions.checkProvidesResult(
                useCaseModule.provideConfigurationSettingsUseCase(remoteConfigStore)
        );
    }
}
