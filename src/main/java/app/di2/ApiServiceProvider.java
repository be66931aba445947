/*
 * Creates the BannerApi from a NetworkClient through BannerModule, and ApiRemoteSourceProvider
 * consumes the result.
 */
package app.di2;

import app.network.api.BannerApi;
import app.network2.NetworkClient;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class ApiServiceProvider implements InstanceProvider {
    public static BannerApi provide(BannerModule module, NetworkClient networkClient) {
        // A null module throws NullPointerException before the client is used.
        return (BannerApi) Preconditions.checkProvidesResult(module.provideBannerApi(networkClient));
    }
}
