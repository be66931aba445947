/*
 * Produces a SingleRequest from the cart cost source, two history lookups and a SberStateProvider
 * via CartUseCaseModule.provideAdditionalCrownsAmountForPaymentUseCase, returning the checked
 * result.
 */
package app.di4;

import app.callbacks2.SberStateProvider;
import app.callbacks2.SingleRequest;
import app.cart.command.GetCartCostUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.invite.HasCachedInviteCodeUseCase;
import app.orders.HasUserOrderedLastYearUseCase2;

public abstract class OrderDetailsProvider implements InstanceProvider {

    public static SingleRequest provideOrderDetails(
            final CartUseCaseModule useCaseModule,
            final GetCartCostUseCase costSource,
            final HasUserOrderedLastYearUseCase2 historyLookup,
            final HasCachedInviteCodeUseCase inviteLookup,
            final SberStateProvider sbasiboState) {

        // sbasiboState is the type UserStateProvider returns. OrderSummaryProvider takes this
        // result as orderDetails.
        return Preconditions.checkProvidesResult(useCaseModule.provideAdditionalCrownsAmountForPaymentUseCase(
                costSource,
                historyLookup,
                inviteLookup,
                sbasiboState
        ));
    }
}
