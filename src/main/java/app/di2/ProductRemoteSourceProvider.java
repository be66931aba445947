package app.di2;

import app.network.api.UserApi;
import ru.welnonix.data.network.source.UserCarsSource;

public abstract class ProductRemoteSourceProvider implements u3.b_2 {

    /**
     * Wraps UserApi via provideUserCarRemoteDataSource into UserCarsSource.
     */
    public static UserCarsSource provideProductRemoteSource(UserCarModule module, UserApi p1) {
        return u3.e_2.d(module.provideUserCarRemoteDataSource(p1));
    }
}
