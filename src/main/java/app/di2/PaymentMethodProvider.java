package app.di2;

import app.network.api.MarathonApi;
import app.network2.NetworkClient;

public abstract class PaymentMethodProvider implements u3.b_2 {

    /**
     * Derives MarathonApi from the shared NetworkClient through provideMarathonApi.
     */
    public static MarathonApi providePaymentMethod(MarathonModule module, NetworkClient p1) {
        return u3.e_2.d(module.provideMarathonApi(p1));
    }
}
