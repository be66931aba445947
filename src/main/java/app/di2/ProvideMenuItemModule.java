/*
 * Produces GetTotalTrackedCartItemsPriceUseCase by passing the CartItemPriceRepository to
 * CartItemPriceModule.provideCartItemPriceStateUseCase. A null result throws NullPointerException
 * before the cast, rather than being injected.
 */
package app.di2;

import repository.CartItemPriceRepository;
import app.cartprice.GetTotalTrackedCartItemsPriceUseCase;

public abstract class ProvideMenuItemModule implements dagger.internal.Factory {
    public static GetTotalTrackedCartItemsPriceUseCase provideMenuItem(CartItemPriceModule cartItemPriceModule, CartItemPriceRepository cartItemPriceRepository) {
        return (GetTotalTrackedCartItemsPriceUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(cartItemPriceModule.provideCartItemPriceStateUseCase(cartItemPriceRepository));
    }
}
