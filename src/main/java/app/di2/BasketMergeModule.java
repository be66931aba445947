package app.di2;

import dishdetails.ApplyDishModifiersUseCase;
import dishdetails.GetDishInfoUseCase;
import dishdetails.GetFullDishDetailsUseCase;

public abstract class BasketMergeModule implements u3.b_2 {
    public static GetFullDishDetailsUseCase provideBasketMerge(BasketFactory basketFactory, ApplyDishModifiersUseCase applyDishModifiersUseCase, GetDishInfoUseCase getDishInfoUseCase) {
        // The dish info comes from BasketItemModule. BasketFinalModule in turn takes the resulting
        // details use case.
        return (GetFullDishDetailsUseCase) u3.e_2.d(basketFactory.createGetFullDishDetailsUseCase(applyDishModifiersUseCase, getDishInfoUseCase));
    }
}
