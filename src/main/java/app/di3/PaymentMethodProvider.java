/*
 * Creates the OrderCheckApi by passing the NetworkClient to the CartModule's
 * provideRecommendationsApi; a null API object throws at provision.
 */
package app.di3;

import app.network.api.OrderCheckApi;
import app.network2.NetworkClient;

public abstract class PaymentMethodProvider implements dagger.internal.Factory {

  public static OrderCheckApi provide(CartModule instance, NetworkClient networkClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRecommendationsApi(networkClient));
  }
}
