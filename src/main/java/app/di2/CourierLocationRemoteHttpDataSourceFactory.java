/*
 * Middle step of the courier location chain: CourierLocationApi and ServerType go into
 * CourierModule.provideCourierLocationRemoteDataSource, and the resulting data source is the input
 * CourierLocationSourceFactory consumes.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.CourierLocationApi;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.network.source.CourierLocationRemoteHttpDataSource;

public abstract class CourierLocationRemoteHttpDataSourceFactory implements InstanceProvider {

    public static CourierLocationRemoteHttpDataSource provideCourierLocationRemoteHttpDataSource(
            CourierModule module,
            CourierLocationApi dependency,
            ServerType dependency2) {
        // The API is passed first and the server type second, and the result passes through
        // ProvisionChecks.checkProvidesResult.
        return ProvisionChecks.checkProvidesResult(module
                .provideCourierLocationRemoteDataSource(dependency, dependency2));
    }
}
