/*
 * Creates MindboxApi from ViewBase through ServiceApiModule.provideServiceApi, and throws
 * NullPointerException on a null result.
 */
package app.di2;

import app.network.api.MindboxApi;
import app.network3.ViewBase;

public abstract class ServiceApiProvider implements dagger.internal.Factory {
  public static MindboxApi provide(ServiceApiModule serviceApiModule,
      ViewBase viewBase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(serviceApiModule.provideServiceApi(viewBase));
  }
}
