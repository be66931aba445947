/*
 * Turns AuthApi into the AuthSource returned by AuthModule's provideAuthRemoteDataSource.
 */
package app.di2;

import app.network.api.AuthApi;
import ru.welnonix.data.network.source.AuthSource;

public abstract class CategoryRemoteSourceProvider implements dagger.internal.Factory {

    public static AuthSource provideCategoryRemoteSource(AuthModule module, AuthApi p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthRemoteDataSource(p1));
    }
}
