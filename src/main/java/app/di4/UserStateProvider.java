/*
 * Builds a SberStateProvider over the given CartService via CartUseCaseModule;
 * CartDeliveryProvider, CartSummaryProvider, OrderDetailsProvider and OrderSummaryProvider all
 * take this type.
 */
package app.di4;

import app.callbacks2.SberStateProvider;
import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class UserStateProvider implements InstanceProvider {

    public static SberStateProvider provideUserState(final CartUseCaseModule useCaseModule,
                                                     final CartService cartService) {
        return Preconditions.checkProvidesResult(useCaseModule.provideSberSbasiboStateUseCase(cartService));
    }
}
