/*
 * Builds PaymentRepository from the Android Context and DynamicFeature through PaymentFactory.
 * PaymentCardSelectModule consumes this type, and a null result throws NullPointerException.
 */
package app.di2;

import android.content.Context;

import app.install.DynamicFeature;
import repository.PaymentRepository;

public abstract class PaymentMethodModule implements dagger.internal.Factory {
    public static PaymentRepository providePaymentMethod(PaymentFactory paymentFactory, Context context, DynamicFeature dynamicFeature) {
        return (PaymentRepository) dagger.internal.Preconditions.checkNotNullFromProvides(paymentFactory.createPaymentRepository(context, dynamicFeature));
    }
}
