/*
 * Builds an ActionRunner over the given CartService through
 * CartUseCaseModule.provideCartSummaryUseCase and returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.callbacks2.ActionRunner;
import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class DeliveryStateProvider implements InstanceProvider {

    public static ActionRunner provideDeliveryState(final CartUseCaseModule useCaseModule,
                                                    final CartService cartService) {
        return Preconditions.checkProvidesResult(useCaseModule.provideCartSummaryUseCase(cartService));
    }
}
