/*
 * Produces a SingleSource from the cart cost source, a SingleRequest and a SberStateProvider via
 * CartUseCaseModule.provideCrownsAmountForPaymentUseCase, returning the checked result.
 */
package app.di4;

import app.callbacks2.SberStateProvider;
import app.callbacks2.SingleRequest;
import app.callbacks2.SingleSource;
import app.cart.command.GetCartCostUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class OrderSummaryProvider implements InstanceProvider {

    public static SingleSource provideOrderSummary(
            final CartUseCaseModule useCaseModule,
            final GetCartCostUseCase costSource,
            final SingleRequest orderDetails,
            final SberStateProvider sbasiboState) {

        // orderDetails comes from OrderDetailsProvider's type and sbasiboState from
        // UserStateProvider's, so both are built first.
        return Preconditions.checkProvidesResult(useCaseModule.provideCrownsAmountForPaymentUseCase(
                costSource,
                orderDetails,
                sbasiboState
        ));
    }
}
