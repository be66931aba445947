package app.di2;

import app.network.api.DalroMexApi;
import app.network2.NetworkClient;

public abstract class PromoMapperProvider implements u3.b_2 {

    /**
     * Derives DalroMexApi from the shared NetworkClient through provideAbTestingApi.
     */
    public static DalroMexApi providePromoMapper(AbTestingModule module, NetworkClient p1) {
        return u3.e_2.d(module.provideAbTestingApi(p1));
    }
}
