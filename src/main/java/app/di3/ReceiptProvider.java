/*
 * Creates the ActionApi from the NetworkClient, the type PaymentMethodProvider also takes, through
 * the CartModule's provideCartApi.
 */
package app.di3;

import app.network.api.ActionApi;
import app.network2.NetworkClient;

public abstract class ReceiptProvider implements dagger.internal.Factory {

  public static ActionApi provide(CartModule instance, NetworkClient networkClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartApi(networkClient));
  }
}
