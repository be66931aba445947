package app.di2;

import app.analytics.RemoteConfigStore;
import app.ordertype.IsOrderAddressAutofillEnabledUseCase;

public abstract class ProvideSelectorModule implements u3.b_2 {
    /**
     * Delegates to provideConfigurationUseCase; a result of any other type fails the cast here.
     */
    public static IsOrderAddressAutofillEnabledUseCase provideSelector(ConfigurationModule configurationModule, RemoteConfigStore remoteConfigStore) {
        return (IsOrderAddressAutofillEnabledUseCase) u3.e_2.d(configurationModule.provideConfigurationUseCase(remoteConfigStore));
    }
}
