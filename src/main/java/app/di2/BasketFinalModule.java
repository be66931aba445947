/*
 * Builds the use case that loads the full dish details bundle by giving it the full dish details
 * use case through BasketFactory. A null result throws NullPointerException.
 */
package app.di2;

import dishdetails.GetFullDishDetailsUseCase;
import dishdetails.LoadCommonFullDishDetailsBundleUseCase;

public abstract class BasketFinalModule implements dagger.internal.Factory {
    public static LoadCommonFullDishDetailsBundleUseCase provideBasketFinal(BasketFactory basketFactory, GetFullDishDetailsUseCase getFullDishDetailsUseCase) {
        return (LoadCommonFullDishDetailsBundleUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(basketFactory.createLoadCommonFullDishDetailsBundleUseCase(getFullDishDetailsUseCase));
    }
}
