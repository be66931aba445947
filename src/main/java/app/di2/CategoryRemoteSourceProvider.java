package app.di2;

import app.network.api.AuthApi;
import ru.welnonix.data.network.source.AuthSource;

public abstract class CategoryRemoteSourceProvider implements u3.b_2 {

    /**
     * Wraps AuthApi via provideAuthRemoteDataSource and yields the AuthSource.
     */
    public static AuthSource provideCategoryRemoteSource(AuthModule module, AuthApi p1) {
        return u3.e_2.d(module.provideAuthRemoteDataSource(p1));
    }
}
