/*
 * Builds the manager type returned here from the payment card interactor and the Android Context
 * through PaymentFactory. A null result throws NullPointerException.
 */
package app.di2;

import android.content.Context;

import samsungpay.SamsungPayManager;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;

public abstract class PaymentCardModule implements dagger.internal.Factory {
    public static SamsungPayManager providePaymentCard(PaymentFactory paymentFactory, PaymentCardInteractor paymentCardInteractor, Context context) {
        return (SamsungPayManager) dagger.internal.Preconditions.checkNotNullFromProvides(paymentFactory.createSamsungPayManager(paymentCardInteractor, context));
    }
}
