/*
 * Produces CartItemPriceUpdateUseCase by giving CartItemPriceModule the CartItemPriceRepository.
 * checkNotNullFromProvides rejects a null result with NullPointerException, and the value is then
 * cast to the use case type.
 */
package app.di2;

import repository.CartItemPriceRepository;
import app.cartprice.CartItemPriceUpdateUseCase;

public abstract class ProvideMenuItemUpdateModule implements dagger.internal.Factory {
    public static CartItemPriceUpdateUseCase provideMenuItemUpdate(CartItemPriceModule cartItemPriceModule, CartItemPriceRepository cartItemPriceRepository) {
        return (CartItemPriceUpdateUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(cartItemPriceModule.provideCartItemPriceUpdateUseCase(cartItemPriceRepository));
    }
}
