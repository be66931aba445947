/*
 * Builds a CartItemLookup over the given CartService through
 * CartUseCaseModule.provideCartStateUseCase and returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.callbacks2.CartItemLookup;
import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class MenuStateProvider implements InstanceProvider {

    public static CartItemLookup provideMenuState(final CartUseCaseModule useCaseModule,
                                                  final CartService cartService) {
        return Preconditions.checkProvidesResult(useCaseModule.provideCartStateUseCase(cartService));
    }
}
