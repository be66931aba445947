package app.di2;

import dishdetails.GetDishInfoUseCase;
import repository.DishRepository2;

public abstract class BasketItemModule implements u3.b_2 {
    /**
     * BasketMergeModule takes this use case to build the full dish details.
     */
    public static GetDishInfoUseCase provideBasketItem(BasketFactory basketFactory, DishRepository2 dishRepository2) {
        return (GetDishInfoUseCase) u3.e_2.d(basketFactory.createGetDishInfoUseCase(dishRepository2));
    }
}
