package app.di2;

import repository.PaymentCardRepository;
import ru.welnonix.data.network.source.PaymentCardsRemoteDataSource;
import ru.welnonix.data.room_db.db_access.data_source.PaymentCardsLocalDataSource;

public abstract class PaymentCardRepositoryModule implements u3.b_2 {
    /**
     * Combines the remote source from PaymentCardsRemoteModule with the local one from
     * PaymentCardsLocalModule. The factory receives remote first, then local.
     */
    public static PaymentCardRepository providePaymentCardRepository(PaymentFactory paymentFactory, PaymentCardsRemoteDataSource paymentCardsRemoteDataSource, PaymentCardsLocalDataSource paymentCardsLocalDataSource) {
        return (PaymentCardRepository) u3.e_2.d(paymentFactory.createPaymentCardRepository(paymentCardsRemoteDataSource, paymentCardsLocalDataSource));
    }
}
