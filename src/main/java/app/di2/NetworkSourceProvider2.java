package app.di2;

import app.network.api.MarathonApi;
import ru.welnonix.data.network.source.MarathonSource;

public abstract class NetworkSourceProvider2 implements u3.b_2 {

    /**
     * Wraps MarathonApi via provideMarathonRemoteDataSource into a MarathonSource.
     */
    public static MarathonSource provideNetworkSource(MarathonModule module, MarathonApi p1) {
        return u3.e_2.d(module.provideMarathonRemoteDataSource(p1));
    }
}
