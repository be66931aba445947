/*
 * Builds PaymentUseCase from PaymentRepository through PaymentModule3.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import payment.PaymentUseCase;
import repository.PaymentRepository;

public abstract class ProductFilterProvider implements InstanceProvider {
    public static PaymentUseCase provide(PaymentModule3 module, PaymentRepository repository) {
        // It uses PaymentModule3, not the PaymentModule2 that the card providers use, and a null
        // module throws NullPointerException.
        return (PaymentUseCase) Preconditions.checkProvidesResult(module.providePaymentUseCase(repository));
    }
}
