/*
 * Wraps UserApi into UserCarsSource through provideUserCarRemoteDataSource.
 */
package app.di2;

import app.network.api.UserApi;
import ru.welnonix.data.network.source.UserCarsSource;

public abstract class ProductRemoteSourceProvider implements dagger.internal.Factory {

    public static UserCarsSource provideProductRemoteSource(UserCarModule module, UserApi p1) {
        // Throws NullPointerException when the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserCarRemoteDataSource(p1));
    }
}
