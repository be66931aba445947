package app.di2;

import app.network.api.DalroMexApi;
import ru.welnonix.data.network.source.DalroMexRemoteDataSource;

public abstract class ProductSourceProvider2 implements u3.b_2 {

    /**
     * Wraps DalroMexApi via provideAbTestingRemoteDataSource into DalroMexRemoteDataSource.
     */
    public static DalroMexRemoteDataSource provideProductSource(AbTestingModule module, DalroMexApi p1) {
        return u3.e_2.d(module.provideAbTestingRemoteDataSource(p1));
    }
}
