package app.di2;

import dishdetails.GetFullDishDetailsUseCase;
import dishdetails.LoadCommonFullDishDetailsBundleUseCase;

public abstract class BasketFinalModule implements u3.b_2 {
    /**
     * Sits at the end of the chain: BasketItemModule, then BasketMergeModule, then this bundle
     * loader.
     */
    public static LoadCommonFullDishDetailsBundleUseCase provideBasketFinal(BasketFactory basketFactory, GetFullDishDetailsUseCase getFullDishDetailsUseCase) {
        return (LoadCommonFullDishDetailsBundleUseCase) u3.e_2.d(basketFactory.createLoadCommonFullDishDetailsBundleUseCase(getFullDishDetailsUseCase));
    }
}
