/*
 * Obtains MarathonApi from the shared NetworkClient through MarathonModule.
 */
package app.di2;

import app.network.api.MarathonApi;
import app.network2.NetworkClient;

public abstract class PaymentMethodProvider implements dagger.internal.Factory {

    public static MarathonApi providePaymentMethod(MarathonModule module, NetworkClient p1) {
        // A null return raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMarathonApi(p1));
    }
}
