/*
 * Builds ErrorLogRemoteDataSource over the ClientErrorLogApi type that ClientErrorLogApiFactory
 * produces, using ApiModule.provideRemoteDataSource, and returns the result after
 * ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.ClientErrorLogApi;
import ru.welnonix.data.network.source.ErrorLogRemoteDataSource;

public abstract class ErrorLogRemoteDataSourceFactory implements InstanceProvider {

  public static ErrorLogRemoteDataSource provideL0RemoteDataSource(
      ApiModule module, ClientErrorLogApi dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideRemoteDataSource(dependency));
  }
}
