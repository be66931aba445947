/*
 * Wraps DishApi into DishDetailsRemoteDataSource through DishDetailsModule.
 */
package app.di2;

import ru.welnonix.data.network.source.DishDetailsRemoteDataSource;
import app.network.api.DishApi;

public abstract class DishDetailsDataSourceProvider implements dagger.internal.Factory {

    public static DishDetailsRemoteDataSource provideDishDetailsDataSource(DishDetailsModule module, DishApi p1) {
        // A null return throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDishDetailsRemoteDataSource(p1));
    }
}
