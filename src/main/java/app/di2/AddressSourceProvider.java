/*
 * Obtains the OrevoApi from OrevoModule using the shared NetworkClient.
 */
package app.di2;

import app.network.api.OrevoApi;
import app.network2.NetworkClient;

public abstract class AddressSourceProvider implements dagger.internal.Factory {

    public static OrevoApi provideAddressSource(OrevoModule module, NetworkClient p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOrevoApi(p1));
    }
}
