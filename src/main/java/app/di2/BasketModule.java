/*
 * Gets the default dish taste use case from BasketFactory with no inputs, and rejects null with
 * NullPointerException.
 */
package app.di2;

import dishdetails.GetDefaultDishTaste;

public abstract class BasketModule implements dagger.internal.Factory {
    public static GetDefaultDishTaste provideBasket(BasketFactory basketFactory) {
        return (GetDefaultDishTaste) dagger.internal.Preconditions.checkNotNullFromProvides(basketFactory.createGetDefaultDishTaste());
    }
}
