/*
 * Creates ReceiptRequest over UserCarsSource through ReceiptFactory, and throws
 * NullPointerException when the factory returns null.
 */
package app.di2;

import repository.ReceiptRequest;
import ru.welnonix.data.network.source.UserCarsSource;

public abstract class ReceiptModule implements dagger.internal.Factory {
    public static ReceiptRequest provideReceipt(ReceiptFactory receiptFactory, UserCarsSource userCarsSource) {
        return (ReceiptRequest) dagger.internal.Preconditions.checkNotNullFromProvides(receiptFactory.createReceiptRequest(userCarsSource));
    }
}
