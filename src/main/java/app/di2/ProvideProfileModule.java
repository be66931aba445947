/*
 * Produces UserApi by handing the NetworkClient to UserProfileModule.provideUserProfileApi, and
 * throws NullPointerException if the module yields null.
 */
package app.di2;

import app.network.api.UserApi;
import app.network2.NetworkClient;

public abstract class ProvideProfileModule implements dagger.internal.Factory {
    public static UserApi provideProfile(UserProfileModule userProfileModule, NetworkClient networkClient) {
        return (UserApi) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.provideUserProfileApi(networkClient));
    }
}
