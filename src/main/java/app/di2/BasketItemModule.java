/*
 * Creates the dish info use case over DishRepository2 through BasketFactory, and throws
 * NullPointerException if the factory returns null.
 */
package app.di2;

import dishdetails.GetDishInfoUseCase;
import repository.DishRepository2;

public abstract class BasketItemModule implements dagger.internal.Factory {
    public static GetDishInfoUseCase provideBasketItem(BasketFactory basketFactory, DishRepository2 dishRepository2) {
        return (GetDishInfoUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(basketFactory.createGetDishInfoUseCase(dishRepository2));
    }
}
