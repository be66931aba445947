package app.di2;

import app.network.api.CardApi;
import ru.welnonix.data.network.source.PaymentCardsRemoteDataSource;

public abstract class PaymentCardsRemoteModule implements u3.b_2 {
    /**
     * The resulting remote source feeds PaymentCardRepositoryModule alongside the local one.
     */
    public static PaymentCardsRemoteDataSource providePaymentCardsRemoteDataSource(PaymentFactory paymentFactory, CardApi cardApi) {
        return (PaymentCardsRemoteDataSource) u3.e_2.d(paymentFactory.createPaymentCardsRemoteDataSource(cardApi));
    }
}
