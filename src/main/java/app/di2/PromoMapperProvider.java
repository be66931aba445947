/*
 * Stateless static factory; the DalroMexApi it returns is the input that ProductSourceProvider2
 * wraps into a remote data source.
 */
package app.di2;

import app.network.api.DalroMexApi;
import app.network2.NetworkClient;

public abstract class PromoMapperProvider implements dagger.internal.Factory {

    /**
     * Derives DalroMexApi from the shared NetworkClient through provideAbTestingApi.
     */
    public static DalroMexApi providePromoMapper(AbTestingModule module, NetworkClient p1) {
        // Null from provideAbTestingApi throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAbTestingApi(p1));
    }
}
