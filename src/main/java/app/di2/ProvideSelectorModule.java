/*
 * Produces IsOrderAddressAutofillEnabledUseCase by passing the RemoteConfigStore to
 * ConfigurationModule.provideConfigurationUseCase. A null result throws NullPointerException
 * before the cast to the use case type.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import app.ordertype.IsOrderAddressAutofillEnabledUseCase;

public abstract class ProvideSelectorModule implements dagger.internal.Factory {
    public static IsOrderAddressAutofillEnabledUseCase provideSelector(ConfigurationModule configurationModule, RemoteConfigStore remoteConfigStore) {
        return (IsOrderAddressAutofillEnabledUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationUseCase(remoteConfigStore));
    }
}
