package app.di2;

import app.network.api.SbpApi;
import app.network2.NetworkClient;

public abstract class SbpApiProvider implements u3.b_2 {
  public static SbpApi provide(SbpModule sbpModule, NetworkClient networkClient) {
    // The SBP API is built on the NetworkClient supplied here.
    return u3.e_2.d(sbpModule.provideSbpApi(networkClient));
  }
}
