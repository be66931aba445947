package app.di2;

import samsungpay.PaymentSettings;
import repository.PaymentRepository;

public abstract class PaymentCardSelectModule implements u3.b_2 {
    /**
     * The settings come from the repository built in PaymentMethodModule and feed
     * PaymentSdkModule.
     */
    public static PaymentSettings providePaymentCardSelect(PaymentFactory paymentFactory, PaymentRepository paymentRepository) {
        return (PaymentSettings) u3.e_2.d(paymentFactory.createPaymentSettings(paymentRepository));
    }
}
