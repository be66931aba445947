/*
 * Creates PaymentSettings over the payment repository through PaymentFactory. PaymentSdkModule
 * takes this type, and a null result throws NullPointerException.
 */
package app.di2;

import samsungpay.PaymentSettings;
import repository.PaymentRepository;

public abstract class PaymentCardSelectModule implements dagger.internal.Factory {
    public static PaymentSettings providePaymentCardSelect(PaymentFactory paymentFactory, PaymentRepository paymentRepository) {
        return (PaymentSettings) dagger.internal.Preconditions.checkNotNullFromProvides(paymentFactory.createPaymentSettings(paymentRepository));
    }
}
