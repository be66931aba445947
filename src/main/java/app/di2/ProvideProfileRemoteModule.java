package app.di2;

import app.network.api.UserApi;
import ru.welnonix.data.network.source.UserProfileRemoteDataSource;

public abstract class ProvideProfileRemoteModule implements u3.b_2 {
    /**
     * The remote profile data source is built from a UserApi, the type ProvideProfileModule
     * returns.
     */
    public static UserProfileRemoteDataSource provideProfileRemoteSource(UserProfileModule userProfileModule, UserApi userApi) {
        return (UserProfileRemoteDataSource) u3.e_2.d(userProfileModule.provideUserProfileRemoteDataSource(userApi));
    }
}
