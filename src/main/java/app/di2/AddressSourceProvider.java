package app.di2;

import app.network.api.OrevoApi;
import app.network2.NetworkClient;

public abstract class AddressSourceProvider implements u3.b_2 {

    /**
     * Derives OrevoApi from the shared NetworkClient through provideOrevoApi.
     */
    public static OrevoApi provideAddressSource(OrevoModule module, NetworkClient p1) {
        return u3.e_2.d(module.provideOrevoApi(p1));
    }
}
