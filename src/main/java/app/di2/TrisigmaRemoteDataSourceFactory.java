/*
 * Builds TrisigmaRemoteDataSource from TrisigmaApi and ServerType with
 * TrisigmaModule.provideTrisigmaRemoteDataSource, API first and server type second, ending the
 * chain that starts at RetrofitProviderFactory and passes through TrisigmaApiFactory.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.TrisigmaApi;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.network.source.TrisigmaRemoteDataSource;

public abstract class TrisigmaRemoteDataSourceFactory implements InstanceProvider {

  public static TrisigmaRemoteDataSource provideTrisigmaRemoteDataSource(TrisigmaModule module,
      TrisigmaApi dependency, ServerType dependency2) {
    return ProvisionChecks.checkProvidesResult(module.provideTrisigmaRemoteDataSource(dependency,
        dependency2));
  }
}
