/*
 * Supplies the SystemApi client that ConfigurationModule2 creates from the NetworkClient.
 */
package app.di2;

import app.network.api.SystemApi;
import app.network2.NetworkClient;

public abstract class ApiClientProvider2 implements dagger.internal.Factory {
    public static SystemApi provideApiClient(ConfigurationModule2 configurationModule, NetworkClient networkClient) {
        // A null SystemApi from the module throws NullPointerException.
        return (SystemApi) dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationApi(networkClient));
    }
}
