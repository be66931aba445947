/*
 * Creates the local payment card source through PaymentFactory, over the PaymentDao that
 * UserDaoModule gets from the user database. A null result throws NullPointerException.
 */
package app.di2;

import ru.welnonix.data.room_db.db_access.data_source.PaymentCardsLocalDataSource;
import app.address.PaymentDao;

public abstract class PaymentCardsLocalModule implements dagger.internal.Factory {
    public static PaymentCardsLocalDataSource providePaymentCardsLocalDataSource(PaymentFactory paymentFactory, PaymentDao paymentDao) {
        return (PaymentCardsLocalDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(paymentFactory.createPaymentCardsLocalDataSource(paymentDao));
    }
}
