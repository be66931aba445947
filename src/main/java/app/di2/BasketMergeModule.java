/*
 * Builds the full dish details use case from the modifier application use case and then the dish
 * info use case, through BasketFactory. A null result throws NullPointerException.
 */
package app.di2;

import dishdetails.ApplyDishModifiersUseCase;
import dishdetails.GetDishInfoUseCase;
import dishdetails.GetFullDishDetailsUseCase;

public abstract class BasketMergeModule implements dagger.internal.Factory {
    public static GetFullDishDetailsUseCase provideBasketMerge(BasketFactory basketFactory, ApplyDishModifiersUseCase applyDishModifiersUseCase, GetDishInfoUseCase getDishInfoUseCase) {
        return (GetFullDishDetailsUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(basketFactory.createGetFullDishDetailsUseCase(applyDishModifiersUseCase, getDishInfoUseCase));
    }
}
