/*
 * Derives SbpApi from the NetworkClient that NetworkClientProvider builds, delegating to
 * SbpModule.provideSbpApi.
 */
package app.di2;

import app.network.api.SbpApi;
import app.network2.NetworkClient;

public abstract class SbpApiProvider implements dagger.internal.Factory {
  public static SbpApi provide(SbpModule sbpModule, NetworkClient networkClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpApi(networkClient));
  }
}
