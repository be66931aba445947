/*
 * Builds a BankCardMapper from a PaymentMethodProvider through PaymentUseCaseModule and returns it
 * after Preconditions.checkProvidesResult; OrderRouteProvider takes this type as cardLookup.
 */
package app.di4;

import app.cart.domain.BankCardMapper;
import app.cart.domain.PaymentMethodProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class OrderLookupProvider implements InstanceProvider {

    /**
     * The annotation only silences an IDE inspection about the local variable below and has no
     * runtime effect.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public static BankCardMapper provideOrderLookup(
            final PaymentUseCaseModule useCaseModule,
            final PaymentMethodProvider paymentProvider) {

        final BankCardMapper useCase = useCaseModule.provideCreateAddedCardPaymentMethodDtoUseCase(paymentProvider);
        return Preconditions.checkProvidesResult(useCase);
    }
}
