package app.di2;

import app.network.api.MindboxApi;
import app.network3.ViewBase;

public abstract class ServiceApiProvider implements u3.b_2 {
  public static MindboxApi provide(ServiceApiModule serviceApiModule,
      ViewBase viewBase) {
    // Returns MindboxApi from provideServiceApi, built over the supplied ViewBase.
    return u3.e_2.d(serviceApiModule.provideServiceApi(viewBase));
  }
}
