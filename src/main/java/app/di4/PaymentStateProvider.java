/*
 * Builds a SberStateListener over the given CartService via
 * CartUseCaseModule.provideCartOrderStatusUseCase and returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.callbacks2.SberStateListener;
import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class PaymentStateProvider implements InstanceProvider {

    public static SberStateListener providePaymentState(
            final CartUseCaseModule useCaseModule,
            final CartService cartService) {
        return Preconditions.checkProvidesResult(useCaseModule.provideCartOrderStatusUseCase(cartService));
    }
}
