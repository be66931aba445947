/*
 * Produces UserProfileRemoteDataSource by passing the UserApi, the type ProvideProfileModule
 * returns, to UserProfileModule.provideUserProfileRemoteDataSource. A null result throws
 * NullPointerException.
 */
package app.di2;

import app.network.api.UserApi;
import ru.welnonix.data.network.source.UserProfileRemoteDataSource;

public abstract class ProvideProfileRemoteModule implements dagger.internal.Factory {
    public static UserProfileRemoteDataSource provideProfileRemoteSource(UserProfileModule userProfileModule, UserApi userApi) {
        return (UserProfileRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.provideUserProfileRemoteDataSource(userApi));
    }
}
