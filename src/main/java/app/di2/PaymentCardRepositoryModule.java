/*
 * Builds the payment card repository over a remote and a local card data source, which
 * PaymentCardsRemoteModule and PaymentCardsLocalModule provide.
 */
package app.di2;

import repository.PaymentCardRepository;
import ru.welnonix.data.network.source.PaymentCardsRemoteDataSource;
import ru.welnonix.data.room_db.db_access.data_source.PaymentCardsLocalDataSource;

public abstract class PaymentCardRepositoryModule implements dagger.internal.Factory {
    /**
     * PaymentFactory gets the remote source first and the local source second, and a null result
     * throws NullPointerException.
     */
    public static PaymentCardRepository providePaymentCardRepository(PaymentFactory paymentFactory, PaymentCardsRemoteDataSource paymentCardsRemoteDataSource, PaymentCardsLocalDataSource paymentCardsLocalDataSource) {
        return (PaymentCardRepository) dagger.internal.Preconditions.checkNotNullFromProvides(paymentFactory.createPaymentCardRepository(paymentCardsRemoteDataSource, paymentCardsLocalDataSource));
    }
}
