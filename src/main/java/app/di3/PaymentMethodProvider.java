package app.di3;

import app.network.api.OrderCheckApi;
import app.network2.NetworkClient;

public abstract class PaymentMethodProvider implements u3.b_2 {

  /**
   * Returns the OrderCheckApi that provideRecommendationsApi builds from the network client.
   */
  public static OrderCheckApi provide(CartModule instance, NetworkClient networkClient) {
    return u3.e_2.d(instance.provideRecommendationsApi(networkClient));
  }
}
