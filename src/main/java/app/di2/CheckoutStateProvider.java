/*
 * Builds SelectPaymentMethodUseCase through PaymentModule2 from an auth-token use case, the card
 * repository and a payment-method provider and consumer pair.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.cart.domain.PaymentMethodConsumer;
import app.cart.domain.PaymentMethodProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import paymentcard.SelectPaymentMethodUseCase;
import repository.PaymentCardRepository;

public abstract class CheckoutStateProvider implements InstanceProvider {
    public static SelectPaymentMethodUseCase provide(PaymentModule2 module, GetAuthTokenUseCase authTokenUseCase,
            PaymentCardRepository repository, PaymentMethodProvider paymentMethodProvider,
            PaymentMethodConsumer paymentMethodConsumer) {
        // Parameters reach the module in the order received. The auth-token use case comes first
        // here, whereas the other PaymentModule2 providers put the repository first.
        return (SelectPaymentMethodUseCase) Preconditions.checkProvidesResult(
                module.provideSelectPaymentMethodUseCase(authTokenUseCase, repository, paymentMethodProvider,
                        paymentMethodConsumer));
    }
}
