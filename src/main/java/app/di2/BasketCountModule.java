/*
 * Gets the taste-based child dish filter from BasketFactory, which takes no inputs, and throws
 * NullPointerException on a null result.
 */
package app.di2;

import dishdetails.GetFilteredChildDishesByTaste;

public abstract class BasketCountModule implements dagger.internal.Factory {
    public static GetFilteredChildDishesByTaste provideBasketCount(BasketFactory basketFactory) {
        return (GetFilteredChildDishesByTaste) dagger.internal.Preconditions.checkNotNullFromProvides(basketFactory.createGetFilteredChildDishesByTaste());
    }
}
