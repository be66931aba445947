/*
 * Builds ClientErrorLogApi from a NetworkClient through ApiModule.provideApiService;
 * ErrorLogRemoteDataSourceFactory then wraps this API type into a remote data source.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.ClientErrorLogApi;
import app.network2.NetworkClient;

public abstract class ClientErrorLogApiFactory implements InstanceProvider {

    public static ClientErrorLogApi provideTaxRemoteDataSource(ApiModule module, NetworkClient dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideApiService(dependency));
    }
}
