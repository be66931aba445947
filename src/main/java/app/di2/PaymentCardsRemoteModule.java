/*
 * Creates the remote payment card source over CardApi through PaymentFactory.
 * PaymentCardRepositoryModule consumes it, and a null result throws NullPointerException.
 */
package app.di2;

import app.network.api.CardApi;
import ru.welnonix.data.network.source.PaymentCardsRemoteDataSource;

public abstract class PaymentCardsRemoteModule implements dagger.internal.Factory {
    public static PaymentCardsRemoteDataSource providePaymentCardsRemoteDataSource(PaymentFactory paymentFactory, CardApi cardApi) {
        return (PaymentCardsRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(paymentFactory.createPaymentCardsRemoteDataSource(cardApi));
    }
}
