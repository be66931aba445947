/*
 * Wraps MarathonApi into MarathonSource through provideMarathonRemoteDataSource.
 */
package app.di2;

import app.network.api.MarathonApi;
import ru.welnonix.data.network.source.MarathonSource;

public abstract class NetworkSourceProvider2 implements dagger.internal.Factory {

    public static MarathonSource provideNetworkSource(MarathonModule module, MarathonApi p1) {
        // A null return throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMarathonRemoteDataSource(p1));
    }
}
