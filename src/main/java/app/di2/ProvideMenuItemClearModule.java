/*
 * Produces CartItemPriceClearUseCase from CartItemPriceModule, given the CartItemPriceRepository,
 * the same repository type that ProvideMenuItemModule and ProvideMenuItemUpdateModule take. A null
 * result throws.
 */
package app.di2;

import repository.CartItemPriceRepository;
import app.cartprice.CartItemPriceClearUseCase;

public abstract class ProvideMenuItemClearModule implements dagger.internal.Factory {
    public static CartItemPriceClearUseCase provideMenuItemClear(CartItemPriceModule cartItemPriceModule, CartItemPriceRepository cartItemPriceRepository) {
        return (CartItemPriceClearUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(cartItemPriceModule.provideCartItemPriceClearUseCase(cartItemPriceRepository));
    }
}
