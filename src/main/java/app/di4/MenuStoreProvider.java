/*
 * Builds an ItemsProvider over the given CartService via
 * CartUseCaseModule.provideCartItemCountUseCase and returns the checked result; CartStateProvider
 * and AnalyticsStorageProvider both take this type.
 */
package app.di4;

import app.callbacks2.ItemsProvider;
import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class MenuStoreProvider implements InstanceProvider {

    public static ItemsProvider provideMenuStore(final CartUseCaseModule useCaseModule,
                                                 final CartService cartService) {
        return Preconditions.checkProvidesResult(useCaseModule.provideCartItemCountUseCase(cartService));
    }
}
