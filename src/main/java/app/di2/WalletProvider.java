/*
 * Creates CardApi from a NetworkClient through PaymentModule2, as ApiServiceProvider and
 * ProfileProvider do for their APIs.
 */
package app.di2;

import app.network.api.CardApi;
import app.network2.NetworkClient;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class WalletProvider implements InstanceProvider {
    public static CardApi provide(PaymentModule2 module, NetworkClient networkClient) {
        // The client is forwarded unchanged.
        return (CardApi) Preconditions.checkProvidesResult(module.providePaymentCardsApi(networkClient));
    }
}
