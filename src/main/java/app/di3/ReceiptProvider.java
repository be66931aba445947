package app.di3;

import app.network.api.ActionApi;
import app.network2.NetworkClient;

public abstract class ReceiptProvider implements u3.b_2 {

  /**
   * Returns the ActionApi that provideCartApi builds from the shared network client.
   */
  public static ActionApi provide(CartModule instance, NetworkClient networkClient) {
    return u3.e_2.d(instance.provideCartApi(networkClient));
  }
}
