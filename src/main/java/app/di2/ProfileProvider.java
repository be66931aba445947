/*
 * Creates ChallengeApi from a NetworkClient through ChallengeModule, as ApiServiceProvider does
 * for BannerApi.
 */
package app.di2;

import app.network.api.ChallengeApi;
import app.network2.NetworkClient;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class ProfileProvider implements InstanceProvider {
    public static ChallengeApi provide(ChallengeModule module, NetworkClient networkClient) {
        // The client is forwarded unchanged.
        return (ChallengeApi) Preconditions.checkProvidesResult(module.provideChallengeApi(networkClient));
    }
}
