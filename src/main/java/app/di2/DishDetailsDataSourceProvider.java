package app.di2;

import ru.welnonix.data.network.source.DishDetailsRemoteDataSource;
import app.network.api.DishApi;

public abstract class DishDetailsDataSourceProvider implements u3.b_2 {

    /**
     * Wraps DishApi via provideDishDetailsRemoteDataSource into DishDetailsRemoteDataSource.
     */
    public static DishDetailsRemoteDataSource provideDishDetailsDataSource(DishDetailsModule module, DishApi p1) {
        return u3.e_2.d(module.provideDishDetailsRemoteDataSource(p1));
    }
}
